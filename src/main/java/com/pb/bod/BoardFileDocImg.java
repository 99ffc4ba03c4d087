/*
 * Stores images uploaded in a multipart request under a directory taken from the session, and
 * returns a JavaScript block that reports each stored image to the window that opened the upload
 * page. Callers first put the home directory, the slash-separated sub-directory and the size limit
 * into the session through the three setters. insertFile reads them back, creates the directory
 * chain, saves and renames the files, makes thumbnails, deletes files the image decoder rejects,
 * and appends one getMakeScript block per kept image. The outcome code stays in resultType for
 * getResultMessage.
 */
package com.pb.bod;

import com.oreilly.servlet.MultipartRequest;
import com.oreilly.servlet.multipart.DefaultFileRenamePolicy;
import com.pb.util.ImageUt;
import com.pb.util.InputUt;
import com.pb.util.Ut;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 파일을 서버에 저장한다.
 */
public class BoardFileDocImg {

	/**
	 * Thumbnail helper whose thumbNailMake writes every thumbnail made by insertFile on this
	 * object.
	 */
	private ImageUt mut = new ImageUt();
	/**
	 * Outcome code read by getResultMessage: 0 means success, 1 is set by any non-I/O exception,
	 * and 2 is set when the multipart upload throws IOException. It starts at 0, and insertFile
	 * only ever assigns 1 or 2.
	 */
	private int resultType = 0;

	/**
	 * 처리결과 메시지를 리턴한다.
	 * @return java.lang.String : 결과 메시지
	 */
	public String  getResultMessage(){
		String message = "Y";
		// Any code other than 0, 1 or 2 falls to the default branch, so the initial "Y" is always
		// replaced before returning.
		switch(resultType){
		case 0:
			message = "성공적으로 저장되었습니다.";
			break;
		case 1:
			message = "저장디렉토리 설정이 잘못되었습니다.";
			break;
		case 2:
			message = "용량초과 또는 파일저장이 되지 않았습니다.";
			break;
		default:
			message = "알수 없는 에러가 발생하였습니다.";
			break;
		}
		return message;
	}

	/**
	 * 파일을 서버에 저장한다.
	 * @param javax.servlet.http.HttpServletRequest req : HttpServletRequest 객체
	 * @param javax.servlet.http.HttpSession session    : HttpSession 객체
	 * @return java.lang.String : 성공여부
	 */
	public String insertFile(HttpServletRequest req, HttpSession session){
		// The script built here is returned only if resultType is still 0 at the end; otherwise
		// the caller receives just "F".
		StringBuffer makescript = new StringBuffer();

		makescript.append("<SCRIPT LANGUAGE=\"JavaScript\">\n");
		makescript.append("<!--\n");

		// 파일최고용량 크기
		int maxsize = Ut.stoi(getPBFileSize(session))*1024;

		// homedir is extended in place by the loop below, so afterwards it holds the full target
		// directory. maxsize above is the PBFileSize value times 1024, so 500 allows 512000 bytes.
		String homedir       = getPBHomeDir( session );
		String subdir        = getPBSubDir( session );

		String        full_path = "";
		String        filename  = "";
		String        file_type = "";
		String        f_name    = "";

		int           file_size = 0;

		// 디렉토리구조가 존재하는지 체크후 없으면 생성한다.
		try{

			// Each slash-separated segment is created under the path built so far and then
			// appended to it, so a plain mkdir works because parents come first. Example: homedir
			// "/data/" and subdir "a/b" create /data//a, then /data/a/b, leaving homedir
			// "/data/a/b". The first segment is appended without a slash, so homedir is expected
			// to end with one. A null subdir makes StringTokenizer throw, which ends as code 1.
			StringTokenizer tok = new StringTokenizer(subdir , "/");
			String sub_mak_dir = "";
			boolean home_check = true;
			while(tok.hasMoreTokens()){
				sub_mak_dir = tok.nextToken();
				File isdir = new File(homedir+"/"+sub_mak_dir);
				if(!isdir.isDirectory()) isdir.mkdir();

				if(home_check){
					homedir += sub_mak_dir;
					home_check = false;
				}else{
					homedir += ("/"+sub_mak_dir);
				}
			}

			// 서버로 파일복사
			full_path = homedir;
			try{
				// Parsing the request saves every uploaded file into full_path, and
				// DefaultFileRenamePolicy picks a free name on collision. An IOException here,
				// such as for an oversized request, becomes code 2. Form fields are read through
				// multi only after this.
				MultipartRequest multi = new MultipartRequest(req,
																											full_path,
																											maxsize,
																											"euc-kr",
																											new DefaultFileRenamePolicy());
					File new_file   = null;
					File new_file_a = null;
					Enumeration files = multi.getFileNames();

					int dot = -1;
					String themnail = "";
					// sburl plus subdir becomes the URL value sent to the opener, and wid is the
					// thumbnail width passed to thumbNailMake.
					String sburl    = multi.getParameter("sburl");
					String file_body = "";
					String wid       = "";
					String cate      ="";
					String tex       ="";


					wid        = multi.getParameter("wid");         // 썸네일 사이즈
					cate       = multi.getParameter("cate");        // 카테고리명
					tex        = multi.getParameter("tex");         // 설명

					// Each file field is handled on its own, and a thumbnail failure on one file
					// does not stop the rest.
					while(files.hasMoreElements()){
						   f_name   = (String)files.nextElement();
							 filename = multi.getFilesystemName( f_name );
							 // new_file is the file as MultipartRequest saved it. The name is then
							 // cleaned of spaces and '#', so "my pic#1.jpg" becomes
							 // "my_pic_1.jpg".
							 new_file = new File(full_path+"/"+filename);

							 filename = InputUt.getReplace(filename , " " , "_");      // 파일명 (공백을 _로 변환)
							 filename = InputUt.getReplace(filename , "#" , "_");      // 파일명 (#을 _로 변환)
							 themnail = filename;

							 // 파일명을 새로 변환한다. (같은 이름의 파일이 있으면 번호를 붙인다.)
							 new_file_a = new File(full_path+"/"+filename);
							 // A collision-free variant is requested only when cleaning changed
							 // the name. The returned path is deleted so that renameTo moves the
							 // upload onto a free path, and filename takes the final name.
							 if( !new_file_a.equals(new_file) ){
							 	   new_file_a = new DefaultFileRenamePolicy().rename(new_file_a);
							 	   new_file_a.delete();
							 	   filename = new_file_a.getName();
							 }
							 new_file.renameTo(new_file_a);


							 // 이미지일경우만 부모창에 추가한다.
							 if( filename != null ){
							 	   // The size is read from the renamed file, so it reports what is
							 	   // actually stored.
							 	   file_size = (int)new_file_a.length();
							 	   // The last dot splits body and extension, so "a.b.jpg" gives
							 	   // body "a.b" and type "jpg". With no dot, the whole name is the
							 	   // body and "gif" is used in the thumbnail name.
							 	   dot       = filename.lastIndexOf( "." );
									if( dot != -1 ){
								      file_type = filename.substring( dot+1 );
								      file_body = filename.substring( 0 , dot );
									}else{
										 file_body = filename;
									   file_type = "gif";
									}

									// Only files the image decoder accepts are kept and reported;
									// everything else is deleted in the else branch.
									if( ImageUt.getDecoderCheck(full_path+"/"+filename) ){

												// 썸네일을 만든다.
										    themnail = file_body+"_themnail"+"."+file_type;
										    // The thumbnail is written beside the original as
										    // body_themnail.type. If thumbNailMake returns false
										    // or throws (a non-numeric wid included), themnail
										    // falls back to the original file, so the opener still
										    // receives a name.
										    try{
											    if( !mut.thumbNailMake(full_path+"/"+filename , full_path+"/"+themnail , Ut.stoi(wid)) ){
											    	   themnail = filename;
											    }
										    }catch(NumberFormatException e){
										    	   themnail = filename;
										    }catch(Exception e1){
										    	   themnail = filename;
										    }

										    // Each kept image appends its own block of opener
										    // calls, so three images produce three blocks before
										    // window.close().
										    makescript.append(getMakeScript(filename ,
										    																themnail ,
										    																full_path ,
										    																sburl+subdir ,
										    																Ut.itos(file_size) ,
										    																cate,
										    																tex));
								    }else{
								    	   new_file_a.delete();    // 이미지가 아닌 파일은 남기지 않는다.
								    }
							 }
					}
			}catch(IOException Ex){
				// Only an IOException from the upload handling reaches here, and it records code
				// 2.
				resultType = 2;
			}
		}catch(Exception e){
			// Any other exception, such as one from a null subdir, records code 1.
			resultType = 1;
		}

		// On success the script ends by closing the popup; with any nonzero code the built script
		// is discarded.
		if( resultType == 0 ){
		  makescript.append("window.close();\n");
		  makescript.append("//-->\n");
		  makescript.append("</SCRIPT>");
			return makescript.toString();
	  }else{
	    return "F";
	  }
	}

	/**
	 * 부모창에 값을 전송한다.
	 * @param java.lang.String filename  : 파일명
	 * @param java.lang.String themnail  : 썸네일명
	 * @param java.lang.String full_path : 전체경로
	 * @param java.lang.String sburl     : SUBURL
	 * @param java.lang.String file_size : 파일사이즈
	 * @param java.lang.String cate      : 카테고리명
	 * @param java.lang.String tex       : 설명
	 * @return 부모창에 값을 적용하는 스트립트를 만든다.
	 */
	public String getMakeScript(String filename ,
															String themnail ,
															String full_path ,
															String sburl ,
															String file_size ,
															String cate ,
															String tex){
		StringBuffer makescript = new StringBuffer();
		makescript.append("opener.insert_imglist('[");
		makescript.append(toJsString(InputUt.getReplace(tex      , "&" , "&amp;")));
		makescript.append("] ");
		makescript.append(toJsString(InputUt.getReplace(filename , "&" , "&amp;")));
		makescript.append(" (");
		makescript.append(file_size );
		makescript.append(" byte )' , '");
		makescript.append(toJsString(InputUt.getReplace(filename , "&" , "&amp;")));
		makescript.append("');\n");

		makescript.append("opener.insert_imgedir('");
		makescript.append(full_path);
		makescript.append("' , '");
		makescript.append(full_path);
		makescript.append("');\n");

		makescript.append("opener.insert_imgthem('");
		makescript.append(toJsString(InputUt.getReplace(themnail , "&" , "&amp;")));
		makescript.append("' , '");
		makescript.append(toJsString(InputUt.getReplace(themnail , "&" , "&amp;")));
		makescript.append("');\n");

		makescript.append("opener.insert_imgurl('");
		makescript.append(toJsString(sburl));
		makescript.append("' , '");
		makescript.append(toJsString(sburl));
		makescript.append("');\n");

		makescript.append("opener.insert_imgcate('");
		makescript.append(toJsString(cate));
		makescript.append("' , '");
		makescript.append(toJsString(cate));
		makescript.append("');\n");

		// Fresh uploads are always tagged NEW with pid X; getMakeScriptTopMod sends OLD and a real
		// pid instead.
		makescript.append("opener.insert_imginputtype('");
		makescript.append("NEW");
		makescript.append("' , '");
		makescript.append("NEW");
		makescript.append("');\n");

		// 파일생성번호
		makescript.append("opener.insert_imgpid('");
		makescript.append("X");
		makescript.append("','");
		makescript.append("X");
		makescript.append("');\n");

		// imaxsize holds the remaining space in KB and becomes the truncated value of (old*1024 -
		// size)/1024. With 100 KB left and a 2048-byte file, it becomes 98.
		makescript.append("opener.document.all.imaxsize.value = parseInt( ( parseInt(opener.document.all.imaxsize.value)*1024 - ");
		makescript.append(file_size);
		makescript.append(" ) / 1024 );\n");

		return makescript.toString();
	}

	/**
	 * 부모창에 값을 전송한다.
	 * @param java.lang.String filename  : 파일명
	 * @param java.lang.String themnail  : 썸네일명
	 * @param java.lang.String full_path : 전체경로
	 * @param java.lang.String sburl     : SUBURL
	 * @param java.lang.String file_size : 파일사이즈
	 * @param java.lang.String cate      : 카테고리명
	 * @param java.lang.String tex       : 설명
	 * @return 부모창에 값을 적용하는 스트립트를 만든다.
	 */
	public String getMakeScriptTop(String filename ,
																 String themnail ,
																 String full_path ,
																 String sburl ,
																 String file_size ,
																 String cate ,
																 String tex){
		// Makes the same calls with the same escaping as getMakeScript, but targets functions and
		// the imaxsize field of the current window instead of opener.
		StringBuffer makescript = new StringBuffer();
		makescript.append("insert_imglist('[");
		makescript.append(toJsString(InputUt.getReplace(tex      , "&" , "&amp;")));
		makescript.append("] ");
		makescript.append(toJsString(InputUt.getReplace(filename , "&" , "&amp;")));
		makescript.append(" (");
		makescript.append(file_size);
		makescript.append(" byte )' , '");
		makescript.append(toJsString(InputUt.getReplace(filename , "&" , "&amp;")));
		makescript.append("');\n");

		makescript.append("insert_imgedir('");
		makescript.append(full_path);
		makescript.append("' , '");
		makescript.append(full_path);
		makescript.append("');\n");

		makescript.append("insert_imgthem('");
		makescript.append(toJsString(InputUt.getReplace(themnail , "&" , "&amp;")));
		makescript.append("' , '");
		makescript.append(toJsString(InputUt.getReplace(themnail , "&" , "&amp;")));
		makescript.append("');\n");

		makescript.append("insert_imgurl('");
		makescript.append(toJsString(sburl));
		makescript.append("' , '");
		makescript.append(toJsString(sburl));
		makescript.append("');\n");

		makescript.append("insert_imgcate('");
		makescript.append(toJsString(cate));
		makescript.append("' , '");
		makescript.append(toJsString(cate));
		makescript.append("');\n");

		makescript.append("insert_imginputtype('");
		makescript.append("NEW");
		makescript.append("' , '");
		makescript.append("NEW");
		makescript.append("');\n");

		// 파일생성번호
		makescript.append("insert_imgpid('");
		makescript.append("X");
		makescript.append("','");
		makescript.append("X");
		makescript.append("');\n");

		makescript.append("document.all.imaxsize.value = parseInt( ( parseInt(document.all.imaxsize.value)*1024 - ");
		makescript.append(file_size);
		makescript.append(" ) / 1024 );\n");

		return makescript.toString();
	}

	/**
	 * 부모창에 값을 전송한다.
	 * @param java.lang.String filename  : 파일명
	 * @param java.lang.String themnail  : 썸네일명
	 * @param java.lang.String full_path : 전체경로
	 * @param java.lang.String sburl     : SUBURL
	 * @param java.lang.String file_size : 파일사이즈
	 * @param java.lang.String cate      : 카테고리명
	 * @param java.lang.String tex       : 설명
	 * @param java.lang.String pid       : 파일생성번호
	 * @return 부모창에 값을 적용하는 스트립트를 만든다.
	 */
	public String getMakeScriptTopMod(String filename ,
																		String themnail ,
																		String full_path ,
																		String sburl ,
																		String file_size ,
																		String cate ,
																		String tex ,
																		String pid){
		// For an entry that already exists, this tags it OLD and sends the JS-escaped pid in place
		// of the fixed X.
		StringBuffer makescript = new StringBuffer();
		makescript.append("insert_imglist('[");
		makescript.append(toJsString(InputUt.getReplace(tex      , "&" , "&amp;")));
		makescript.append("] ");
		makescript.append(toJsString(InputUt.getReplace(filename , "&" , "&amp;")));
		makescript.append(" (");
		makescript.append(file_size);
		makescript.append(" byte )' , '");
		makescript.append(toJsString(InputUt.getReplace(filename , "&" , "&amp;")));
		makescript.append("');\n");

		makescript.append("insert_imgedir('");
		makescript.append(full_path);
		makescript.append("' , '");
		makescript.append(full_path);
		makescript.append("');\n");

		makescript.append("insert_imgthem('");
		makescript.append(toJsString(InputUt.getReplace(themnail , "&" , "&amp;")));
		makescript.append("' , '");
		makescript.append(toJsString(InputUt.getReplace(themnail , "&" , "&amp;")));
		makescript.append("');\n");

		makescript.append("insert_imgurl('");
		makescript.append(toJsString(sburl));
		makescript.append("' , '");
		makescript.append(toJsString(sburl));
		makescript.append("');\n");

		makescript.append("insert_imgcate('");
		makescript.append(toJsString(cate));
		makescript.append("' , '");
		makescript.append(toJsString(cate));
		makescript.append("');\n");

		makescript.append("insert_imginputtype('");
		makescript.append("OLD");
		makescript.append("' , '");
		makescript.append("OLD");
		makescript.append("');\n");

		// 파일생성번호
		makescript.append("insert_imgpid('");
		makescript.append(toJsString(pid));
		makescript.append("','");
		makescript.append(toJsString(pid));
		makescript.append("');\n");

		makescript.append("document.all.imaxsize.value = parseInt( ( parseInt(document.all.imaxsize.value)*1024 - ");
		makescript.append(file_size);
		makescript.append(" ) / 1024 );\n");

		return makescript.toString();
	}

	/**
	 * 저장할 홈디렉토리명을 셋한다.
	 * @param javax.servlet.http.HttpSession session : HttpSession 객체
	 * @param java.lang.String homedir : 저장할 서버의 홈디렉토리명
	 */
	public void setPBHomeDir( HttpSession session, String homedir ){
		// Each setter replaces any earlier value. insertFile reads all three keys, so they must be
		// set in the same session before it runs.
		session.removeAttribute("PBHomeDir");
		session.setAttribute("PBHomeDir" , homedir);
	}

	/**
	 * 파일저장을 할 서브디렉토리명을 셋한다.
	 * @param javax.servlet.http.HttpSession session : HttpSession 객체
	 * @param java.lang.String subdir : URL에 포함될 서브 디렉토리모양 (구분자는 / )
	 */
	public void setPBSubDir( HttpSession session, String subdir ){
		session.removeAttribute("PBSubDir");
		session.setAttribute("PBSubDir" , subdir);
	}

	/**
	 * 한개의 파일 최대사이즈를 셋한다.
	 * @param javax.servlet.http.HttpSession session : HttpSession 객체
	 * @param java.lang.String filesize : 한개의 파일 최대사이즈
	 */
	public void setPBFileSize( HttpSession session, String filesize ){
		session.removeAttribute("PBFileSize");
		session.setAttribute("PBFileSize" , filesize);
	}

	/**
	 * 저장할 홈디렉토리명을 리턴한다.
	 * @param javax.servlet.http.HttpSession session : HttpSession 객체
	 */
	public String getPBHomeDir( HttpSession session ){
		// Returns null if the attribute was never set.
		String result = (String)session.getAttribute("PBHomeDir");
		return result;
	}

	/**
	 * 파일 저장을 할 하위 디렉토리를 리턴한다.
	 * @param javax.servlet.http.HttpSession session : HttpSession 객체
	 */
	public String getPBSubDir( HttpSession session ){
		String result = (String)session.getAttribute("PBSubDir");
		return result;
	}

	/**
	 * 한개 파일 최고 사이즈를 리턴한다.
	 * @param javax.servlet.http.HttpSession session : HttpSession 객체
	 */
	public String getPBFileSize( HttpSession session ){
		String result = (String)session.getAttribute("PBFileSize");
		return result;
	}

	/**
	 * 자바스크립트 문자열 리터럴 안에 들어갈 값을 변환한다.
	 */
	static String toJsString(String value){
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

}
