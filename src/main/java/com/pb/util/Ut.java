package com.pb.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Base64;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public class Ut {
            
	/**
	 * DecimalFormat rounds HALF_EVEN by default, so 0.125 shows as "0.12" through mata_two. These
	 * instances are not synchronized, so one Ut must not format from several threads at once.
	 */
	final DecimalFormat mata_one = new DecimalFormat ("###,###,###,###,###,##0.0");
	final DecimalFormat mata_two = new DecimalFormat ("###,###,###,###,###,##0.00");
	/**
	 * With no required integer digit, 0.5 formats as ".5", and trailing fraction zeros are
	 * dropped.
	 */
	final DecimalFormat mata     = new DecimalFormat ("###,###,###,###,###,###.###");
	final DecimalFormat mata_tep = new DecimalFormat ("###,###,###,###,###,##0.000");
	
	//====================================================================================
	// 소수점 첫째 자리까지만 표시  소수점 첫째자리에서 반올림 처리를 합니다.
	//====================================================================================	
	public String doubleFormatOne(double data)
	{
		try {

			return mata_one.format (data);
			
		} catch (Exception e) {
		
			return "0";
		
		} // end try catch

	} // end public
  
	//====================================================================================
	// 소수점 둘째 자리까지만 표시  소수점 둘째자리에서 반올림 처리를 합니다.
	//====================================================================================	
	public String doubleFormatTwo(double data)
	{
		try {

			return mata_two.format (data);
			
		} catch (Exception e) {
		
			return "0";
		
		} // end try catch

	} // end public
	
	//====================================================================================
	// 소수점 셋째 자리까지 표시 (끝자리 0은 생략)
	//====================================================================================	
	public String doubleFormat(double data)
	{
		try {

			return mata.format (data);
			
		} catch (Exception e) {
		
			return "0";
		
		} // end try catch

	} // end public
	
	//====================================================================================
	// 소수점 셋째 자리까지 항상 표시 소수점 셋째자리에서 반올림 처리를 합니다  
	//====================================================================================	
	public String doubleFormatView(double data)
	{
		try {

			return mata_tep.format (data);
			
		} catch (Exception e) {
		
			return "0";
		
		} // end try catch

	} // end public
	
	//================
	// int -> String	
	//================
	public static String itos(int eng) {
	
		return Integer.toString(eng);

	}

	//===================
	// object-> Integer
	//===================

	public static int objtoi(Object eng){
	
        try {
        
			if( eng == null || eng.toString().trim().length() == 0 ) return 0;
			// The value goes through toString, so an Integer works, but a Double 1.0 gives "1.0"
			// and returns 0.
			return Integer.parseInt(eng.toString());
        
        } catch( NumberFormatException e) {
        
        	return 0;

        } catch(Exception ee) {
        
         	return 0;
        
        } // end try catch
       
	} // end public


	//===================
	// String -> int 	
	//===================
	public static int stoi(String str){
	
        try {

			if( str == null || str.trim().length() == 0) return 0;
			// The blank check trims but parsing does not, so " 12" returns 0. Values beyond int
			// range, such as "3000000000", also return 0.
			return Integer.parseInt(str);
       
        } catch( NumberFormatException e) {
       
       	    return 0;
       
        } catch(Exception ee) {
       
       	    return 0;
       
        } // end try catch

	} // end public


	//===================
	// String -> float 
	//===================
	public static float stof(String str){
	 
       try {
       
			if( str == null || str.trim().length() == 0) return 0;
			// Unlike stoi, Float parsing tolerates surrounding spaces. Unparsable text gives 0.
			return Float.parseFloat(str);
       
       } catch( NumberFormatException e) {
       
       	   return 0;
       
       } catch(Exception ee) {
       
       	   return 0;
       
       } // end try catch

	} // end public


	//===================
	// String -> double 
	//===================
	public static double stod(String str){
	     
       double _temp = 0.0;
        
       try {

			if( str == null || str.trim().length() == 0) return _temp;
			// Accepts forms such as "1e3" and "NaN". Unparsable text returns 0.0.
			return Double.parseDouble(str);
       
       } catch( NumberFormatException e) {
       
       	   return _temp;
       
       } catch(Exception ee) {
       
       	   return _temp;
       
       } // end try catch

	} // end public

	//===============
	// 영어->한글 
	//===============
	public String etok(String str){
	     
		if( str != null){
		
			String convert_str = null;
		
			try{
		
				// Each char is taken as an ISO-8859-1 byte and the bytes are decoded as KSC5601.
				// An unsupported charset is logged and null is returned.
				convert_str = new String ( str.getBytes("8859_1"), "KSC5601" );
			
			} catch ( UnsupportedEncodingException e ){
			
				System.err.println( e.toString() );
			
			} // end try catch
			
			return convert_str;
		
		} else {
		
			return null;
		
		} // end if

	} // end public

	//===============
	// 한글 ->  영어 
	//===============
	public String ktoe(String str){

		String convert_str =null;

		try{

			if( str == null ) return "";
		
			// Reverse of etok. Null input gives "", and an unsupported charset gives null.
			convert_str = new String (str.getBytes("KSC5601"), "8859_1");

		} catch( UnsupportedEncodingException e) {
        
		} // end try catch

		return convert_str;

	} // end public

	//=======================
	// 지정된 사이즈로 자르기 
	//=======================
	public String sub_String(String str, int size){

        int strlen		= size;
        int bylen		= 0;
        // Strings shorter than size, or that fit the budget, come back unchanged. A size of 0 or 1
        // leaves no budget, so any non-empty string that reaches the loop becomes just the suffix.
        // A null str throws NullPointerException.
        int c_lenc		= str.length();
        
        // 원하는 사이즈 보다 주어진 스트링의 길이가 크면실행..
        if ( c_lenc > size-1 ){

	        strlen	= 0;
        
	        // Counts display width against a budget of (size-1)*2 units. Characters above 255 and
	        // uppercase A-Z cost two units, all others one. With size 5 the budget is 8, so
	        // "abcdefghij" becomes "abcdefgh..", while Hangul text keeps 4 characters.
	        while( bylen < (size-1)*2  && strlen < c_lenc){
        
		        char ch = str.charAt(strlen);
		        bylen++;
		        strlen++;
		        if ( ch > 255 || (ch > 64 && ch < 91)){
			        bylen++;
		        } // end if 
	        
	        } // end while
	        
        } // end if
        
        if ( c_lenc > strlen ) {
		
		str = str.substring(0, strlen) + "..";
        
        } // end if
        
        return str;
        
	} // end public

	//=======================
	// 지정된 사이즈로 자르기 
	//=======================
	public String sub_String(String str, int size, String tmp){

        // Same width rule as the two-argument version, with tmp as the suffix instead of "..".
        int strlen		= size;
        int bylen		= 0;
        int c_lenc		= str.length();
        
        // 원하는 사이즈 보다 주어진 스트링의 길이가 크면실행..
        if ( c_lenc > size-1 ){

	        strlen	= 0;
        
	        while( bylen < (size-1)*2  && strlen < c_lenc){
        
		        char ch = str.charAt(strlen);
		        bylen++;
		        strlen++;
		        if ( ch > 255 || (ch > 64 && ch < 91)){
			        bylen++;
		        } // end if 
	        
	        } // end while
	        
        } // end if
        
        if ( c_lenc > strlen ) {
		
		str = str.substring(0, strlen) + tmp;
        
        } // end if
        
        return str;
        
	} // end public



	//===================================
	// 첨부되어진 파일에 따른 아이콘표시
	//===================================
	public String file_image( String find_string ){
	
        String return_string   = "";
        String tmp2            = "";
        
        String delim = ".";
        // The tokenizer skips leading dots and the first token is always dropped.
        // "report.final.PDF" yields PDF. A name with no dot, or one like ".zip", yields else.gif.
        // An empty or all-dot name throws NoSuchElementException.
        StringTokenizer s = new StringTokenizer(find_string, delim);
        // 첫 토큰(파일명)은 건너뛰고 마지막 토큰을 확장자로 사용
        s.nextToken();
        while( s.hasMoreTokens() ) {
               tmp2 = s.nextToken().toUpperCase().trim();
        } // end while 
    
        // Matching is on the upper-cased last token. HTM and HTML share html.gif, MP3 shares
        // avi.gif, and anything unlisted gets else.gif.
        if ( tmp2.equals("ZIP") ){
      	    return_string = "zip.gif";
        }else if ( tmp2.equals("XLS") ){
       	    return_string = "xls.gif";
        }else if ( tmp2.equals("TXT") ){
       	    return_string = "txt.gif";
        }else if ( tmp2.equals("PSD") ){
       	    return_string = "psd.gif";
        }else if ( tmp2.equals("PPT") ){
       	    return_string = "ppt.gif";
        }else if ( tmp2.equals("PDF") ){
       	    return_string = "pdf.gif";
        }else if ( tmp2.equals("JS") ){
       	    return_string = "js.gif";
        }else if ( tmp2.equals("JPG") ){
       	    return_string = "jpg.gif";
        }else if ( tmp2.equals("HWP") ){
       	    return_string = "hwp.gif";
        }else if ( tmp2.equals("HTML") ){
       	    return_string = "html.gif";
        }else if ( tmp2.equals("HTM") ){
       	    return_string = "html.gif";
        }else if ( tmp2.equals("GIF") ){
       	    return_string = "gif.gif";
        }else if ( tmp2.equals("DOC") ){
       	    return_string = "doc.gif";
        }else if ( tmp2.equals("CSS") ){
       	    return_string = "css.gif";
        }else if ( tmp2.equals("BMP") ){
       	    return_string = "bmp.gif";
        }else if ( tmp2.equals("AVI") ){
       	    return_string = "avi.gif";
        }else if ( tmp2.equals("MP3") ){
       	    return_string = "avi.gif";
        }else if ( tmp2.equals("ALZ") ){
       	    return_string = "alz.gif";
        }else if ( tmp2.equals("EXE") ){
       	    return_string = "exe.gif";
        }else {
       	    return_string = "else.gif";
        } // end if
        
        return return_string;
        
	} // end public

	/**
	 * Takes the bare extension, ignoring case and surrounding spaces. A null throws
	 * NullPointerException.
	 */
	public String file_image_sub( String find_string ){
	
        String return_string   = "";
        
        find_string = find_string.toUpperCase().trim();
        
        if ( find_string.equals("ZIP") ){
      	    return_string = "zip.gif";
        }else if ( find_string.equals("XLS") ){
       	    return_string = "xls.gif";
        }else if ( find_string.equals("TXT") ){
       	    return_string = "txt.gif";
        }else if ( find_string.equals("PSD") ){
       	    return_string = "psd.gif";
        }else if ( find_string.equals("PPT") ){
       	    return_string = "ppt.gif";
        }else if ( find_string.equals("PDF") ){
       	    return_string = "pdf.gif";
        }else if ( find_string.equals("JS") ){
       	    return_string = "js.gif";
        }else if ( find_string.equals("JPG") ){
       	    return_string = "jpg.gif";
        }else if ( find_string.equals("HWP") ){
       	    return_string = "hwp.gif";
        }else if ( find_string.equals("HTML") ){
       	    return_string = "html.gif";
        }else if ( find_string.equals("HTM") ){
       	    return_string = "html.gif";
        }else if ( find_string.equals("GIF") ){
       	    return_string = "gif.gif";
        }else if ( find_string.equals("DOC") ){
       	    return_string = "doc.gif";
        }else if ( find_string.equals("CSS") ){
       	    return_string = "css.gif";
        }else if ( find_string.equals("BMP") ){
       	    return_string = "bmp.gif";
        }else if ( find_string.equals("AVI") ){
       	    return_string = "avi.gif";
        }else if ( find_string.equals("MP3") ){
       	    return_string = "avi.gif";
        }else if ( find_string.equals("ALZ") ){
       	    return_string = "alz.gif";
        }else if ( find_string.equals("EXE") ){
       	    return_string = "exe.gif";
        }else {
       	    return_string = "else.gif";
        } // end if
        
        return return_string;
        
	} // end public


	//====================================
	// 인코드 base64
	//====================================
	public String base64_encoder(String str){
	 
	 	Base64.Encoder en = Base64.getMimeEncoder();
	
	 	// getBytes() here and new String in base64_decoder both use the platform default charset,
	 	// so non-ASCII text round-trips only where both sides share it. The MIME encoder
	 	// breaks long output into lines of 76 characters.
	 	byte [] bArray = str.getBytes();
	 	String pass	   = en.encodeToString ( bArray );
	 	
	 	return pass;

	} // end public

	//====================================
	// 디코드 base64
	//====================================
	public String base64_decoder(String str){
	
		Base64.Decoder de = Base64.getMimeDecoder();
		
		String pass = null;
		
		try{
		
			// Input that is not valid base64 leaves pass null.
			byte [] bArray = de.decode(str);	
			pass	= new String(bArray);			
		
		} catch ( IllegalArgumentException e ) {} // end try catch
			
		return pass;
	
	} // end public




	/**
	 * Type 1 writes pre_img, next_img and center_img as given text or markup, and type 2 uses them
	 * as image paths. Any other type returns an empty string. pageUrl follows the page number
	 * directly, so any extra query parameters in it need their own leading '&'.
	 */
	public String getPageMake(	int tonum, 		int pageCnt, int PAGE,	
							String	url,	String pageUrl, String  pre_img,
							String next_img,String center_img, int       type) {

		StringBuffer in = new StringBuffer();

		int che = 0;
		int counpage = 0;
		// Pages are shown in groups of ten. PAGE 23 is in group 2, which lists pages 21 to 30, and
		// its previous link points at page 20, the last page of the group before.
		int PAGE_CNT = 10;
	
		// 10개 페이지 그룹으로 만들기
		counpage = (PAGE-1)/PAGE_CNT;
		
		// 페이지  텍스트일 경우
		if(type == 1){
			//===========================================
			// 이전 페이지 -- [이전]									
			//===========================================		
			if(counpage > 0)
			in.append("<a href=\""+url+"?pages="+(counpage*PAGE_CNT)+pageUrl+"\" onfocus=\"this.blur()\">").append(pre_img).append("</a>&nbsp;&nbsp;&nbsp;&nbsp;");
	

			//===========================================
			// 페이지번호를 출력하는 부분(10개씩짜름)		
			//===========================================		
			for(int i = 1; i <= ((tonum-1)/pageCnt - (counpage*PAGE_CNT)+1); i++ ){
		
				// The loop runs from the group's first page to the last page. With tonum 235 and
				// pageCnt 10 that is 234/10 - 20 + 1 = 4 passes for group 2, so pages 21 to 24.
				// tonum 0 still yields page 1, and pageCnt 0 throws ArithmeticException.
				che++;
		
				if(che < 11){
			
					if(i != 1){
						in.append("&nbsp;").append(center_img).append("&nbsp;");
					} // if end

					if((counpage*PAGE_CNT)+i == PAGE){
						in.append("<B><FONT color=red>"+((counpage*PAGE_CNT)+i)+"</FONT></B>");
					} else {
						in.append("<a href=\""+url+"?pages="+((counpage*PAGE_CNT)+i)+pageUrl+"\" onfocus=\"this.blur()\">"+((counpage*PAGE_CNT)+i)+"</a>");
					} // if end
		
				} else {
	    			
					//===========================================
					// 다음 페이지  -- [다음]			
					//===========================================	
					in.append("&nbsp;&nbsp;&nbsp;&nbsp;");
					// Reaching an eleventh pass means a further group exists. This links to that
					// group's first page, 31 for group 2, and stops.
					in.append("<a href=\""+url+"?pages="+((counpage*PAGE_CNT)+11)+pageUrl+"\" onfocus=\"this.blur()\">").append(next_img).append("</a>");
					break;
	    	
				} // if end
	
			} // for end

		// 이미지일 경우
		} else if( type == 2 ){

			//===========================================
			// 이전 페이지 이미지를 이용한 [이전]									
			//===========================================		
			if(counpage > 0)
			in.append("<a href=\""+url+"?pages="+(counpage*PAGE_CNT)+pageUrl+"\" onfocus=\"this.blur()\"><img align=absMiddle src=\"").append(pre_img).append("\" border=0></a>&nbsp;&nbsp;&nbsp;&nbsp;");

			//===========================================
			// 페이지번호를 출력하는 부분(10개씩) (이미지)		
			//===========================================		
			for(int i = 1; i <= ((tonum-1)/pageCnt - (counpage*PAGE_CNT)+1); i++ ){
		
				che++;
		
				if(che < 11){
			
					if(i != 1){
						in.append("&nbsp; <IMG src=\"").append(center_img).append("\"> &nbsp;");
					} // if end

					if((counpage*PAGE_CNT)+i == PAGE){
						in.append("<B><FONT color=red>"+((counpage*PAGE_CNT)+i)+"</FONT></B>");
					} else {
						in.append("<a href=\""+url+"?pages="+((counpage*PAGE_CNT)+i)+pageUrl+"\" onfocus=\"this.blur()\">"+((counpage*PAGE_CNT)+i)+"</a>");
					} // if end
		
				} else {
	    			
					//===========================================
					// 다음 페이지  -- [다음] (이미지)			
					//===========================================	
					in.append("&nbsp;&nbsp;&nbsp;&nbsp;");
					// Same next-group target as the text version, drawn as an image.
					in.append("<a href=\""+url+"?pages="+((counpage*PAGE_CNT)+11)+pageUrl+"\" onfocus=\"this.blur()\">");
					in.append("<IMG src=\"").append(next_img).append("\" align=absMiddle border=0></a>");
					break;
	    	
				} // if end
	
			} // for end
		} // if end


		return in.toString();

	} // end public

	public String uEncoder(String str){
		
		String returnStr = str;
		try{
			
			// Spaces become '+'. On any failure, including a null str, the input is returned
			// unchanged.
			returnStr = URLEncoder.encode(str, "UTF-8");
			
		}catch(Exception e){}
		
		return returnStr;
	}

	//강제적 영문 NOT NULL 처리
	public String nullCheck(String forObj){

		String returnValue;
		
		// Whitespace-only input counts as empty, but a non-blank value is returned untrimmed.
		if(forObj!=null && !forObj.trim().equals("")){
		
			returnValue = forObj;
		
		} else {
		
			returnValue = "";
		
		} // if end
	
		return returnValue;
	
	} // end public

	//강제적 영문 NOT NULL 처리2
	public String nullCheck(String forObj,String change){

		String returnValue;
		
		if(forObj!=null && !forObj.trim().equals("")){
		
			returnValue = forObj;
		
		} else {
		
			returnValue = change;
		
		} // if end
	
		return returnValue;
	
	} // end public

	//강제적 한글 NOT NULL 처리
	public String nullCheckKor(String forObj){

		String returnValue;
		
		if(forObj!=null && !forObj.trim().equals("")){
		
			// The result can be null when etok cannot decode.
			returnValue = etok(forObj);
		
		} else {
		
			returnValue = "";
		
		} // if end
	
		return returnValue;
	
	} // end public

	//강제적 한글 NOT NULL 처리2
	public String nullCheckKor(String forObj,String change){

		String returnValue;
		
		if(forObj!=null && !forObj.trim().equals("")){
		
			returnValue = etok(forObj);
		
		} else {
		
			returnValue = change;
		
		} // if end
	
		return returnValue;
	
	} // end public

	// 강제적 영문 NOT NULL 처리
	public String nullCheck(HttpServletRequest req,String forObj){

		String returnValue;
		// A missing parameter and a blank one are treated alike.
		String req_String = req.getParameter(forObj);
		
		if(req_String!=null && !req_String.trim().equals("")){
		
			returnValue = req_String;
		
		} else {
		
			returnValue = "";
		
		} // if end
	
		return returnValue;
	
	} // end public
	
	// 강제적 영문 NOT NULL 처리2
	public String nullCheck(HttpServletRequest req ,String forObj, String change){

		String returnValue;
		String req_String = req.getParameter(forObj);
		
		if(req_String!=null && !req_String.trim().equals("")){
		
			returnValue = req_String;
		
		} else {
		
			returnValue = change;
		
		} // if end
	
		return returnValue;
	
	} // end public

	// 강제적 한글 NOT NULL 처리
	public String nullCheckKor(HttpServletRequest req,String forObj){

		String returnValue;
		String req_String = req.getParameter(forObj);
		
		if(req_String!=null && !req_String.trim().equals("")){
		
			returnValue = etok(req_String);
		
		} else {
		
			returnValue = "";
		
		} // if end
	
		return returnValue;
	
	} // end public
	
	// 강제적 한글 NOT NULL 처리2
	public String nullCheckKor(HttpServletRequest req,String forObj, String change){

		String returnValue;
		String req_String = req.getParameter(forObj);
		
		if(req_String!=null && !req_String.trim().equals("")){
		
			returnValue = etok(req_String);
		
		} else {
		
			returnValue = change;
		
		} // if end
	
		return returnValue;
	
	} // end public
	
	// 값이 없을 때 출력할 회색 '-' 표시
	public String NullOutPrint(){

		String returnValue;
		
		returnValue = "<font color=#AACDAA>-</font>";
	
		return returnValue;
	
	} // end public
	
	
} // end class
