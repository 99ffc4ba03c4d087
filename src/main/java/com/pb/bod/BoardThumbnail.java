/*
 * Saves one uploaded image into a date-named directory, makes a thumbnail of it, and returns a
 * script that inserts an img element for the thumbnail at the opener's selection and passes the
 * stored names back. Callers first set PBImgDir (directory scheme), PBImgSave (parent directory)
 * and PBImgSize (limit) in the session. makeThumbnail reads them, getMakeDir turns the scheme into
 * a directory name, and on success getMakeScript formats the result. Any failure sets resultType
 * and returns "F", which getResultMessage turns into text.
 */
package com.pb.bod;

import com.oreilly.servlet.MultipartRequest;
import com.oreilly.servlet.multipart.DefaultFileRenamePolicy;
import com.pb.util.DateUt;
import com.pb.util.ImageUt;
import com.pb.util.InputUt;
import com.pb.util.Ut;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 이미지를 서버에 저장한다.
 */
public class BoardThumbnail {

	/**
	 * dut supplies the directory name parts in getMakeDir; iut processes the imgdisc field.
	 */
	private DateUt dut = new DateUt();
	private InputUt iut = new InputUt();
	private Ut ut = new Ut();

	/**
	 * Outcome code: 0 is success, 1 is a directory or other unexpected exception, 2 means no file
	 * or not an image, 3 is an upload IOException, and 4 is a thumbnail exception. makeThumbnail
	 * only assigns nonzero codes.
	 */
	private int resultType = 0;

	/**
	 * 처리결과 메시지를 리턴한다.
	 * @return java.lang.String : 결과 메시지
	 */
	public String  getResultMessage(){
		String message = "Y";
		// Any code other than 0 to 4 gets the generic message.
		switch(resultType){
		case 0:
			message = "성공적으로 저장되었습니다.";
			break;
		case 1:
			message = "저장디렉토리 설정이 잘못되었습니다.";
			break;
		case 2:
			message = "작성할수 없는 Filetype입니다.";
			break;
		case 3:
			message = "용량초과 또는 썸네일을 작성할 수 없는파일입니다.";
			break;
		case 4:
			message = "썸네일 작성에 실패하였습니다.";
			break;
		default:
			message = "알수 없는 에러가 발생하였습니다.";
			break;
		}
		return message;
	}

	/**
	 * 이미지를 서버에 저장한다.
	 * @param javax.servlet.http.HttpServletRequest req : HttpServletRequest 객체
	 * @param javax.servlet.http.HttpSession session    : HttpSession 객체
	 * @return java.lang.String : 성공여부
	 */
	public String makeThumbnail(HttpServletRequest req , HttpSession session){
		ImageUt mut = new ImageUt();

		// PBImgDir selects the directory scheme, and the PBImgSize value is multiplied by 1024, so
		// 300 allows 307200 bytes.
		int type         = Ut.stoi(getPBImgDir( session ));
		int onefilesize  = Ut.stoi(getPBImgSize( session ))*1024;
		String savedir   = getPBImgSave( session );
		String makedir   = getMakeDir( type );

		String        full_path = "";

		String        img_mxwid = "";
		String        imgdisc   = "";
		String        imgalign  = "";
		String        border    = "";
		String        horiz     = "";
		String        vert      = "";

		String        themnail  = "";
		String        filename  = "";

		String        homedir   = "";
		String        subdir    = "";

		// 디렉토리를 생성한다.
		try{
			// savedir and makedir are joined with no separator, so savedir must end with one. Only
			// the last level is created with mkdir.
			File isdir = new File(savedir+makedir);
			if(!isdir.isDirectory()) isdir.mkdir();

			// 서버로 파일복사
			full_path = savedir+makedir;
			try{
				// Parsing stores the upload in full_path under the size limit and renames it on
				// collision. An IOException, such as for an oversized request, becomes code 3.
				MultipartRequest multi = new MultipartRequest(req,
                                                      full_path ,
                                                      onefilesize ,
                                                      "euc-kr" ,
                                                      new DefaultFileRenamePolicy());

				img_mxwid = multi.getParameter("img_mxwid");
				// Only imgdisc goes through iut.inputText here; the other fields are escaped later
				// in getMakeScript.
				imgdisc   = iut.inputText(multi.getParameter("imgdisc"));
				imgalign  = multi.getParameter("imgalign");
				border    = multi.getParameter("border");
				horiz     = multi.getParameter("horiz");
				vert      = multi.getParameter("vert");
				homedir   = multi.getParameter("homedir");
				subdir    = multi.getParameter("subdir");

				Enumeration files = multi.getFileNames();
				// Only the first file field is handled. A request with no file fields throws from
				// nextElement, and that ends as code 1 in the outer catch.
				String f_name     = (String)files.nextElement();
				filename = multi.getFilesystemName( f_name );

				if(filename != null){
					// 확장자는 그대로 두고 이름만 변환한다.
					String trim_name = InputUt.getReplace(filename , " " , "");
					// After spaces are removed, ext keeps the last dot and what follows, and only
					// the body goes through ut.base64_encoder. For example, "my pic.png" gives
					// trim_name "mypic.png", ext ".png", and the encoded "mypic" followed by
					// ".png".
					String ext       = trim_name.lastIndexOf( "." ) == -1 ? "" : trim_name.substring( trim_name.lastIndexOf( "." ) );
					String trim_file = ut.base64_encoder(trim_name.substring( 0 , trim_name.length() - ext.length() )) + ext;
					File old_file = new File(full_path+"/"+filename);
					File new_file = new File(full_path+"/"+trim_file);
					// If renameTo fails, filename keeps the name MultipartRequest stored, and
					// themnail stays empty unless the thumbnail step below sets it.
					if(old_file.renameTo(new_file)){
						filename = trim_file;
						themnail = trim_file;
					}

					String file_type = "";
					String file_body = "";
					// The last dot separates body and type; with no dot, "gif" is used in the
					// thumbnail name.
					int dot = filename.lastIndexOf( "." );
					if( dot != -1 ){
				      file_type = filename.substring( dot+1 );
				      file_body = filename.substring( 0 , dot );
					}else{
						 file_body = filename;
					   file_type = "gif";
					}

					// Only decodable images get a thumbnail; anything else is deleted and reported
					// as code 2.
					if( ImageUt.getDecoderCheck(full_path+"/"+filename) ){

						// 썸네일을 만든다.
					    themnail = file_body+"_themnail"+"."+file_type;
					    try{
						    // A false return falls back to the original image as themnail with no
						    // error code, while any exception sets code 4.
						    if( !mut.thumbNailMake(full_path+"/"+filename , full_path+"/"+themnail , Ut.stoi(img_mxwid)) ){
						    	   themnail = filename;
						    }
					    }catch(NumberFormatException e){
						    resultType = 4;
					    }catch(Exception e1){
							resultType = 4;
					    }

					}else{
						 resultType = 2;
						 new File(full_path+"/"+filename).delete();    // 이미지가 아닌 파일은 남기지 않는다.
					}
				}else{
					 // No file was saved for the first field.
					 resultType = 2;
				}
			}catch(IOException Ex){
				resultType = 3;
			}
		}catch(Exception e){
			resultType = 1;
		}

		// Success returns the whole script; any failure returns "F", and getResultMessage gives
		// the reason.
		if( resultType == 0 ){
		  return getMakeScript(homedir , subdir , makedir , filename , themnail , border , imgdisc , imgalign , horiz , vert , full_path);
	    }else{
	      return "F";
	    }
	}

	/**
	 * 부모창에 값을 전송한다.
	 * @param java.lang.String homedir
	 * @param java.lang.String subdir
	 * @param java.lang.String makedir
	 * @param java.lang.String filename
	 * @param java.lang.String themnail
	 * @param java.lang.String border
	 * @param java.lang.String imgdisc
	 * @param java.lang.String imgalign
	 * @param java.lang.String horiz
	 * @param java.lang.String vert
	 * @param java.lang.String full_path
	 * @return 부모창에 값을 적용하는 스트립트를 만든다.
	 */
	public String getMakeScript(String homedir ,
	                            String subdir ,
	                            String makedir ,
	                            String filename ,
	                            String themnail ,
	                            String border ,
	                            String imgdisc ,
	                            String imgalign ,
	                            String horiz ,
	                            String vert ,
	                            String full_path){

		StringBuffer buffer = new StringBuffer();
		StringBuffer makescript = new StringBuffer();

		buffer.append("http://");
		buffer.append(toJsString(toHtmlAttr(homedir)));
		buffer.append("/");
		buffer.append(toJsString(toHtmlAttr(subdir)));
		buffer.append(makedir);
		buffer.append("/");
		buffer.append(toJsString(toHtmlAttr(themnail)));
		// This emits a backslash and a double quote. Inside the JS string idstr that is a literal
		// double quote ending the URL text, and the attribute text follows it.
		buffer.append("\\\"");

		if( !border.equals("") ){
		  buffer.append(" border = '");
		  buffer.append(toJsString(toHtmlAttr(border)));
		  buffer.append("'");
		}else{
			// An empty border is written as border = 0.
			buffer.append(" border = ");
			buffer.append(0);
	  }

		if( !imgdisc.equals("") ){
			buffer.append(" alt = ");
			buffer.append("'");
		  // imgdisc is only JS-escaped here, since iut.inputText already processed it in
		  // makeThumbnail.
		  buffer.append(toJsString(imgdisc));
		  buffer.append("'");
		}

		if( !imgalign.equals("") ){
			buffer.append(" align = ");
			buffer.append("'");
		  buffer.append(toJsString(toHtmlAttr(imgalign)));
		  buffer.append("'");
		}

		if( !horiz.equals("") ){
			buffer.append(" hspace = ");
			buffer.append("'");
		  buffer.append(toJsString(toHtmlAttr(horiz)));
		  buffer.append("'");
		}

		if( !vert.equals("") ){
			buffer.append(" vspace = ");
			buffer.append("'");
		  buffer.append(toJsString(toHtmlAttr(vert)));
		  buffer.append("'");
		}

		// The onclick call is JS inside an HTML attribute inside the JS string idstr. So subdir
		// and filename are JS-escaped, then HTML-escaped, then JS-escaped again, innermost context
		// first.
		buffer.append(" style='cursor:hand;' onclick=\\\"img_view('");
		buffer.append("/");
		buffer.append(toJsString(toHtmlAttr(toJsString(subdir))));
		buffer.append(makedir);
		buffer.append("' , '");
		buffer.append(toJsString(toHtmlAttr(toJsString(filename))));
		buffer.append("')\\\"");

		makescript.append("<script language=");
		makescript.append("\"JavaScript\">\n");
		makescript.append("<!--\n");
		makescript.append("var idstr = \"");
		makescript.append(buffer.toString());
		makescript.append("\";\n");
		// The image goes in at the opener's current selection range through execCommand. Then the
		// directory, file and thumbnail names are sent to the opener, and the popup closes.
		makescript.append("var globalDoc = opener.document;\n");
		makescript.append("var grngMaster = globalDoc.selection.createRange();\n");
		makescript.append("grngMaster.execCommand(\"InsertImage\", false, idstr );\n");

		makescript.append("opener.insert_dir('");
		makescript.append(full_path);
		makescript.append("','");
		makescript.append(full_path);
		makescript.append("');\n");

		makescript.append("opener.insert_file('");
		makescript.append(toJsString(filename));
		makescript.append("','");
		makescript.append(toJsString(filename));
		makescript.append("');\n");

		makescript.append("opener.insert_them('");
		makescript.append(toJsString(themnail));
		makescript.append("','");
		makescript.append(toJsString(themnail));
		makescript.append("');\n");
		makescript.append("window.close();\n");
		makescript.append("//-->\n");
		makescript.append("</script>\n");

		return makescript.toString();
	}

	/**
	 * 이미지를 저장할 디렉토리명을 구한다.
	 * @param int type : 글쓴일자별
	 * @return java.lang.String : 이미지를 저장할 디렉토리명
	 */
	public String getMakeDir(int type){
        String result = "";
        // Type 1 uses the year alone, 2 uses year plus month, and 3 uses dut.getDate(""). Any
        // other value falls back to year plus month.
        switch( type ){
        	case 1 :     // 년별로
                result = dut.getYearStr();
                break;

            case 2 :     // 월별로
                result = dut.getYearStr()+dut.getMonthStr();
                break;

            case 3 :     // 일별로
                result = dut.getDate("");
                break;

            default :     // 월별로
			        result = dut.getYearStr()+dut.getMonthStr();
                break;
        }
        return result;
    }

	/**
	 * 저장할 디렉토리명을 셋한다.
	 * @param javax.servlet.http.HttpSession session : HttpSession 객체
	 * @param java.lang.String imgdir : 1 - 년별로
	 *                                  2 - 월별로
	 *                                  3 - 일별로
	 */
	public void setPBImgDir( HttpSession session, String imgdir ){
		// The three setters store the values makeThumbnail reads, and each one replaces any
		// earlier value.
		session.removeAttribute("PBImgDir");
		session.setAttribute("PBImgDir" , imgdir);
	}

	/**
	 * 저장할 부모디렉토리명을 셋한다.
	 * @param javax.servlet.http.HttpSession session : HttpSession 객체
	 * @param java.lang.String imgsave : 저장할 부모 디렉토리명
	 */
	public void setPBImgSave( HttpSession session, String imgsave ){
		session.removeAttribute("PBImgSave");
		session.setAttribute("PBImgSave" , imgsave);
	}

	/**
	 * 한개의 이미지 최대사이즈를 셋한다.
	 * @param javax.servlet.http.HttpSession session : HttpSession 객체
	 * @param java.lang.String imgsize : 한개의 이미지 최대사이즈
	 */
	public void setPBImgSize( HttpSession session, String imgsize ){
		session.removeAttribute("PBImgSize");
		session.setAttribute("PBImgSize" , imgsize);
	}


	/**
	 * 저장할 디렉토리명을 리턴한다.
	 * @param javax.servlet.http.HttpSession session : HttpSession 객체
	 * @return java.lang.String : 저장할 디렉토리명
	 */
	public String getPBImgDir( HttpSession session ){
		// Returns null if the attribute was never set.
		String result = (String)session.getAttribute("PBImgDir");
		return result;
	}

	/**
	 * 저장할 부모디렉토리명을 리턴한다.
	 * @param javax.servlet.http.HttpSession session : HttpSession 객체
	 * @return java.lang.String :  저장할 부모디렉토리명
	 */
	public String getPBImgSave( HttpSession session ){
		String result = (String)session.getAttribute("PBImgSave");
		return result;
	}

	/**
	 * 한개 이미지 최고 사이즈를 리턴한다.
	 * @param javax.servlet.http.HttpSession session : HttpSession 객체
	 * @return java.lang.String : 1개의 최대 이미지 사이즈
	 */
	public String getPBImgSize( HttpSession session ){
		String result = (String)session.getAttribute("PBImgSize");
		return result;
	}

	/**
	 * 자바스크립트 문자열 리터럴 안에 들어갈 값을 변환한다.
	 */
	private static String toJsString(String value){
		if( value == null ) return null;
		StringBuffer out = new StringBuffer(value.length());
		for( int i = 0; i < value.length(); i++ ){
			char c = value.charAt(i);
			if( c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == 0x2028 || c == 0x2029 ){
				out.append("\\u");
				out.append(Integer.toHexString(c | 0x10000).substring(1));
			}else{
				out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * HTML 속성값 안에 들어갈 값을 변환한다.
	 */
	private static String toHtmlAttr(String value){
		if( value == null ) return null;
		StringBuffer out = new StringBuffer(value.length());
		for( int i = 0; i < value.length(); i++ ){
			char c = value.charAt(i);
			// Maps the five HTML-special characters to entities, so a"b becomes a&quot;b; null
			// passes through.
			switch( c ){
			case '&':  out.append("&amp;");  break;
			case '<':  out.append("&lt;");   break;
			case '>':  out.append("&gt;");   break;
			case '"':  out.append("&quot;"); break;
			case '\'': out.append("&#39;");  break;
			default:   out.append(c);        break;
			}
		}
		return out.toString();
	}
}
