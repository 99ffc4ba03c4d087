package com.pb.bod;

import com.oreilly.servlet.MultipartRequest;
import com.oreilly.servlet.multipart.DefaultFileRenamePolicy;
import com.pb.util.InputUt;
import com.pb.util.Ut;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**********************************************************
 * @ 기능 : 업무포털 서비스를 위한 전자결재용
  시스템의 파일 공통 업로드
 *********************************************************/

public class BoardFileDoc {

    private int resultType =  0;

    /**
     * @ 기능 : 결과 메세지 리턴
     * @ 변수 : 없음
     * @ 리턴 : String message : 처리된 결과 메세지
     */

    public String getResultMessage( ) {
        String message = "Y";
        switch(resultType) {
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
        }
        return message;
    }

    /**
     * @ 기능 : 파일 처리 관련 클래스
     * @ 변수 : HttpServletRequest req : request 객체
     * @ 변수 : HttpSession  session   : session 객체
     * @ 리턴 : String sc : 서버에서 작성한 스크립트문을 리턴
     */

    public String insertFile( HttpServletRequest req , HttpSession session ) {

       // 서버에서 클라이언트에게 결과 처리를 내려주기위한 script문장 만들기 위한 스트링 버퍼
       StringBuffer makescript = new StringBuffer();

       // 서버에서 처리되고 스크립트 단에 결과를 넘기기위해 만들어준 script문장 (이곳에서의 방식은 window.open방식으로 .....)
       makescript.append("<SCRIPT LANGUAGE=\"JavaScript\">\n");
       makescript.append("<!--\n");

       // 넘어온 세션으로 부터 파일 사이즈 , 홈 디렉토리 , 서브 디렉토리 경로를 얻어옴
       int  onefilesize =  Ut.stoi(getPBFileSize(session) )* 1024;
       String  homedir     =  getPBHomeDir(session);  // 세션에 저장된 홈 디렉토리
       String  subdir     =  getPBSubDir(session);  // 세션에 저장된 서브 디렉토리 경로

       String full_path   =  "";

       // 실제 클라이언트로 부터 올라온 파일의 정보를 저장할 변수들
       String filename    =  "";
       String org_filename    =  "";
       String file_type   =  "";
       String f_name      =  "";
       int    file_size   =  0;

       try {
            StringTokenizer tok       =  new StringTokenizer( subdir , "/");
            String          sub_mak_dir        =  "";
            boolean         home_check =  true;

            while ( tok.hasMoreTokens()  ) {
               // 저장되어질 폴더로부터 한단계 하위 디렉토리를 먼저 생성
               sub_mak_dir    =   tok.nextToken();
               File isdir = new File( homedir+"/"+sub_mak_dir );
               if( !isdir.isDirectory()) {
                    isdir.mkdir(); // 디렉토리를 만들어준다.
               }
               if ( home_check ) {
                   homedir = homedir+sub_mak_dir;
                   home_check = false;
               } else {
                   homedir = homedir+"/"+sub_mak_dir;
               }
            }

            full_path = homedir;


            try {
                 // com.oreilly 의 MultipartRequest용법 설정
                 MultipartRequest multi = new MultipartRequest(req, full_path, onefilesize,"euc-kr" , new DefaultFileRenamePolicy());

                 // 넘어온 파일 필드명 목록을 얻어 옴
                 Enumeration files = multi.getFileNames();


                 int dot = -1;

                 String cate  =multi.getParameter("cate");
                 String tex   =multi.getParameter("tex");
                 // 서버로 넘어온 파일의 총 개수 만큼 루프
                 while( files.hasMoreElements() ) {
                      f_name = (String)files.nextElement();
                      // 디스크 상에 저장되어진 파일명을 해어옴
                      //저장될때 디스크에서는 한글이 깨짐 따라서 그런 문제가 있는 이름의 파일을
                      // 업로드시킬때는 디스크 상에 저장되어진 이름을 DB 저장시켜 줄 필요가 있음
                      filename    = multi.getFilesystemName(f_name);
                      // 넘어온 실제 실제 파일명을 얻어 옴.
                      org_filename = multi.getOriginalFileName(f_name);

                      file_type = "xxx";

                      // 한개라도 디스크 상으로 저장이 되었다면
                      if( filename != null ) {

                           // 올라간 파일의 정보 해어옴
                           File n_file   = new File(full_path+"/"+filename);
                           // 올라간 파일의 크기 정보를 얻어옴
                           file_size = (int)n_file.length();

                           dot = filename.lastIndexOf(".");
                           if (dot != -1) {
                               file_type = filename.substring(dot + 1); // 뒤에 문자가 존재하지 않으면 ""으로 뒤에 존재하면 확장자 얻어짐
                           }else file_type = "xxx";                           
                           makescript.append( getMakeScript(org_filename,filename , full_path , Ut.itos(file_size) , file_type ,cate ,tex) );
                      }
                 }

            } catch (IOException Ex) {
                       // 파일이 디스크 저장상 문제가 있었다면
                       resultType =  2;
            }

       } catch (Exception e) {
                       // 디렉토리 설정이 잘못되었을 경우
                       resultType =  1;
       }

       if ( resultType == 0 ) {

           // 스크립트언어를 한번 닫어주어서 완료해준다.
           makescript.append("window.close();\n");
           makescript.append("//-->\n");
           makescript.append("</SCRIPT>");

           return makescript.toString();
       } else {
          return "F";
       }

    }// end of insertFile

    /**
     * @ 기능 : 파일 업로드 처리이후 페이지 사용을 위한 스크립트문 만들어주는 메소드
     * @ 변수 : String file_name : 실제 올라간 this.filename
     * @ 변수 : String org_filename : 실제 올라간 원본 file_name
     * @ 변수 : String file_size : 파일의 실제 사이즈
     * @ 변수 : String file_type : 파일타입 ex) jpg , gif .....
     * @ 변수 : String cate      : 카테고리 타입 ex) 공지사항, 협조문..
     * @ 변수 : String tex      : 카테고리 부가텍스트  ex) 해당내용중 공지사항내는 경조사..
     * @ 리턴 : 스크립트문장
     */
     public String getMakeScript(String org_filename, String filename , String full_path , String file_size , String file_type,String cate,String tex) {

           StringBuffer buffer  = new StringBuffer();
           buffer.append("opener.insert_filelist('[").append(BoardFileDocImg.toJsString(InputUt.getReplace(tex,"&", "&amp;"))).append("] ");
           buffer.append(BoardFileDocImg.toJsString(InputUt.getReplace(org_filename,"&", "&amp;"))).append(" (");
           buffer.append(file_size).append(" byte )' , '").append(BoardFileDocImg.toJsString(InputUt.getReplace(org_filename,"&", "&amp;"))).append("');\n");
           buffer.append("opener.insert_filedir('").append(full_path).append("' , '").append(full_path).append("');\n");
           buffer.append("opener.insert_filename('").append(BoardFileDocImg.toJsString(InputUt.getReplace(filename,"&", "&amp;"))).append("' , '");
           buffer.append(BoardFileDocImg.toJsString(InputUt.getReplace(filename,"&", "&amp;"))).append("');\n");
           buffer.append("opener.insert_filesize('").append(file_size).append("' , '").append(file_size).append("');\n");
           buffer.append("opener.insert_filetype('").append(BoardFileDocImg.toJsString(file_type)).append("' , '").append(BoardFileDocImg.toJsString(file_type)).append("');\n");
           buffer.append("opener.insert_cate('").append(BoardFileDocImg.toJsString(cate)).append("' , '").append(BoardFileDocImg.toJsString(cate)).append("');\n");
           buffer.append("opener.insert_inputtype('NEW' , 'NEW');\n");
           buffer.append("opener.insert_filepid('X','X');\n");

           buffer.append("opener.document.all.fmaxsize.value ="+" parseInt( ( parseInt(opener.document.all.fmaxsize.value)*1024 - "+file_size+" ) / 1024 );\n");
           return buffer.toString();
      }

    /**
     * @ 기능 : 파일 업로드 처리이후 페이지 사용을 위한 스크립트문 만들어주는 메소드
     * @ 변수 : String file_name : 실제 올라간 this.filename
     * @ 변수 : String org_filename : 실제 올라간 원본 file_name
     * @ 변수 : String file_size : 파일의 실제 사이즈
     * @ 변수 : String file_type : 파일타입 ex) jpg , gif .....
     * @ 변수 : String cate      : 카테고리 타입 ex) 공지사항, 협조문..
     * @ 변수 : String tex      : 카테고리 부가텍스트  ex) 해당내용중 공지사항내는 경조사..
     * @ 리턴 : 스크립트문장
     */
     public String getMakeScriptTop(String org_filename, String filename , String full_path , String file_size , String file_type,String cate,String tex) {

           StringBuffer buffer  = new StringBuffer();
           buffer.append("insert_filelist('[").append(BoardFileDocImg.toJsString(InputUt.getReplace(tex,"&", "&amp;"))).append("] ");
           buffer.append(BoardFileDocImg.toJsString(InputUt.getReplace(org_filename,"&", "&amp;"))).append(" (");
           buffer.append(file_size).append(" byte )' , '").append(BoardFileDocImg.toJsString(InputUt.getReplace(org_filename,"&", "&amp;"))).append("');\n");
           buffer.append("insert_filedir('").append(full_path).append("' , '").append(full_path).append("');\n");
           buffer.append("insert_filename('").append(BoardFileDocImg.toJsString(InputUt.getReplace(filename,"&", "&amp;"))).append("' , '");
           buffer.append(BoardFileDocImg.toJsString(InputUt.getReplace(filename,"&", "&amp;"))).append("');\n");
           buffer.append("insert_filesize('").append(file_size).append("' , '").append(file_size).append("');\n");
           buffer.append("insert_filetype('").append(BoardFileDocImg.toJsString(file_type)).append("' , '").append(BoardFileDocImg.toJsString(file_type)).append("');\n");
           buffer.append("insert_cate('").append(BoardFileDocImg.toJsString(cate)).append("' , '").append(BoardFileDocImg.toJsString(cate)).append("');\n");
           buffer.append("insert_inputtype('NEW' , 'NEW');\n");
           buffer.append("insert_filepid('X','X');\n");

           buffer.append("document.all.fmaxsize.value ="+" parseInt( ( parseInt(document.all.fmaxsize.value)*1024 - "+file_size+" ) / 1024 );\n");

           return buffer.toString();
      }

    /**
     * @ 기능 : 파일 업로드 처리이후 페이지 사용을 위한 스크립트문 만들어주는 메소드
     * @ 변수 : String file_name : 실제 올라간 this.filename
     * @ 변수 : String org_filename : 실제 올라간 원본 file_name
     * @ 변수 : String file_size : 파일의 실제 사이즈
     * @ 변수 : String file_type : 파일타입 ex) jpg , gif .....
     * @ 변수 : String cate      : 카테고리 타입 ex) 공지사항, 협조문..
     * @ 변수 : String tex      : 카테고리 부가텍스트  ex) 해당내용중 공지사항내는 경조사..
     * @ 변수 : String pid      : 변경할 글의 primary key
     * @ 리턴 : 스크립트문장
     */
     public String getMakeScriptTopMod(String org_filename, String filename , String full_path , String file_size , String file_type,String cate,String tex ,String pid) {

           StringBuffer buffer  = new StringBuffer();
           buffer.append("insert_filelist('[").append(BoardFileDocImg.toJsString(InputUt.getReplace(tex,"&", "&amp;"))).append("] ");
           buffer.append(BoardFileDocImg.toJsString(InputUt.getReplace(org_filename,"&", "&amp;"))).append(" (");
           buffer.append(file_size).append(" byte )' , '").append(BoardFileDocImg.toJsString(InputUt.getReplace(org_filename,"&", "&amp;"))).append("');\n");
           buffer.append("insert_filedir('").append(full_path).append("' , '").append(full_path).append("');\n");
           buffer.append("insert_filename('").append(BoardFileDocImg.toJsString(InputUt.getReplace(filename,"&", "&amp;"))).append("' , '");
           buffer.append(BoardFileDocImg.toJsString(InputUt.getReplace(filename,"&", "&amp;"))).append("');\n");
           buffer.append("insert_filesize('").append(file_size).append("' , '").append(file_size).append("');\n");
           buffer.append("insert_filetype('").append(BoardFileDocImg.toJsString(file_type)).append("' , '").append(BoardFileDocImg.toJsString(file_type)).append("');\n");
           buffer.append("insert_cate('").append(BoardFileDocImg.toJsString(cate)).append("' , '").append(BoardFileDocImg.toJsString(cate)).append("');\n");
           buffer.append("insert_inputtype('OLD' , 'OLD');\n"); // 자신의 글을 변경하기 위해 들어왔기 때문에 기존에 있는 글
           buffer.append("insert_filepid('").append(pid).append("','").append(pid).append("');\n");

           buffer.append("document.all.fmaxsize.value ="+" parseInt( ( parseInt(document.all.fmaxsize.value)*1024 - "+file_size+" ) / 1024 );\n");

           return buffer.toString();
      }
    // 설정되어진 홈디렉토리 서브디렉토리 폴더 경로 , 하나의 파일 사이즈값을 가진다. (PBHomeDir , PBsubDir , PBFIleSize)
    // 세션에 저장하여 보관한다.

    /**
     * @ 기능 : 설정된 디렉토리 오토생성 규칙 사용자 임의 파일 사이즈 물리적 파일저장명을 세션에 저장
     * @ 변수 : HttpSession session , String file_dir
     * @ 리턴 : 없음
     */

    public void setPBHomeDir(HttpSession session , String homedir ) {
        // 혹시 이전의 값이 남아 있을지 모르니까 세션을 먼저 지움
        session.removeAttribute("PBHomeDir");
        session.setAttribute("PBHomeDir" , homedir );
    }

            /**
     * @ 기능 : 설정된 디렉토리 오토생성 규칙 사용자 임의 파일 사이즈 물리적 파일저장명을 세션에 저장
     * @ 변수 : HttpSession session , String file_dir
     * @ 리턴 : 없음
     */

    public void setPBSubDir(HttpSession session , String  subdir ) {
        // 혹시 이전의 값이 남아 있을지 모르니까 세션을 먼저 지움
        session.removeAttribute("PBSubDir");
        session.setAttribute("PBSubDir" , subdir );
    }

    /**
     * @ 기능 : 설정된 디렉토리 오토생성 규칙 사용자 임의 파일 사이즈 물리적 파일저장명을 세션에 저장
     * @ 변수 : HttpSession session , String file_dir
     * @ 리턴 : 없음
     */

    public void setPBFileSize(HttpSession session , String filesize ) {
        session.removeAttribute("PBFileSize");
        session.setAttribute("PBFileSize" , filesize );
    }


    /**
     * @ 기능 : 세션에 저장된 사용자 임의의 물리적 저장 드라이버 명을 net 클래스에 리턴
     * @ 변수 : HttpSession session
     * @ 리턴 : string
     */

    public String getPBHomeDir(HttpSession session ) {
        String result = (String) session.getAttribute( "PBHomeDir" );
        return result;
    }

    /**
     * @ 기능 : 세션에 저장된 서브 디렉토리 경로명을 net 클래스에 리턴
     * @ 변수 : HttpSession session
     * @ 리턴 : string
     */

    public String getPBSubDir(HttpSession session ) {
        String result = (String) session.getAttribute( "PBSubDir" );
        return result;
    }

    /**
     * @ 기능 : 세션에 저장된 한개의 파일의 사용 가능한 용량을 net 클래스에 리턴
     * @ 변수 : HttpSession session
     * @ 리턴 : string
     */

    public String getPBFileSize(HttpSession session ) {
        String result = (String) session.getAttribute( "PBFileSize" );
        return result;
    }
 }
