package com.pb.bod;

import com.oreilly.servlet.MultipartRequest;
import com.oreilly.servlet.multipart.DefaultFileRenamePolicy;
import com.pb.util.DateUt;
import com.pb.util.InputUt;
import com.pb.util.Ut;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**********************************************************
 * @ 기능 : 업무포털 서비스를 위한 게시판 용
  시스템의 파일 공통 업로드
 *********************************************************/

public class BoardFile {

    private DateUt dut = new DateUt();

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

       // 넘어온 세션으로 부터 디렉토리 생성 규칙과, 파일 사이즈 , 저장 폴더명을 얻어옴
       int  type = Ut.stoi(getPBFileDir(session) );
       int  onefilesize =  Ut.stoi(getPBFileSize(session) )* 1024;
       String  savedir  = getPBFileSave(session) ;

       String makedir     =  getMakeDir(type);  // 설정된 디렉토리 형식을 가지고 디렉토리 명들을 리턴 => 리턴원형 : 2003 , 200307 , 20030717
       String full_path   =  "";

       // 실제 클라이언트로 부터 올라온 파일의 정보를 저장할 변수들
       String filename    =  "";
       String org_filename    =  "";
       String file_type   =  "";
       String f_name      =  "";
       int    file_size   =  0;

       try {
               // 저장되어질 폴더로부터 한단계 하위 디렉토리를 먼저 생성
               File isdir = new File(savedir+makedir);
               if(!isdir.isDirectory()) {
                    isdir.mkdir();
               }
               // 실제 저장될 절대 경로 완성
               full_path = savedir+makedir;

            try {
                 // com.oreilly 의 MultipartRequest용법 설정
                 MultipartRequest multi = new MultipartRequest(req, full_path, onefilesize,"euc-kr" , new DefaultFileRenamePolicy());

                 // 넘어온 파일 필드명 목록을 얻어 옴
                 Enumeration files = multi.getFileNames();


                 int dot = -1;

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

                           // 넘어온 정보들을 클라이언트에서 재사용을 위해 다시 스크립트문장을 만들어 줌
                           makescript.append( getMakeScript(org_filename,filename , full_path , Ut.itos(file_size) , file_type ) );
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
     * @ 리턴 : 스크립트문장
     */

     public String getMakeScript(String org_filename, String filename , String full_path , String file_size , String file_type) {

           StringBuffer buffer  = new StringBuffer();
           buffer.append("opener.insert_filelist('").append(BoardFileDocImg.toJsString(InputUt.getReplace(org_filename,"&", "&amp;"))).append(" (");
           buffer.append(file_size).append(" byte )' , '").append(BoardFileDocImg.toJsString(InputUt.getReplace(org_filename,"&", "&amp;"))).append("');\n");
           buffer.append("opener.insert_filedir('").append(full_path).append("' , '").append(full_path).append("');\n");
           buffer.append("opener.insert_filename('").append(BoardFileDocImg.toJsString(InputUt.getReplace(filename,"&", "&amp;"))).append("' , '");
           buffer.append(BoardFileDocImg.toJsString(InputUt.getReplace(filename,"&", "&amp;"))).append("');\n");
           buffer.append("opener.insert_filesize('").append(file_size).append("' , '").append(file_size).append("');\n");
           buffer.append("opener.insert_filetype('").append(BoardFileDocImg.toJsString(file_type)).append("' , '").append(BoardFileDocImg.toJsString(file_type)).append("');\n");
           buffer.append("opener.fileadd_count(\"plus\");\n");
           buffer.append("opener.document.all.maxsize.value ="+" parseInt( ( parseInt(opener.document.all.maxsize.value)*1024 - "+file_size+" ) / 1024 );\n");
           return buffer.toString();
      }

     /**
      * @ 기능 : 파일이 설정된 디렉토리 생성 규칙에 따라서 디렉토리 이름을 지정해줌
      * @ 변수 : int type 설정된 디렉토리 생성 규칙
      * @ 리턴 : String result : 규칙 의해서 만들어진넌 => 리턴원형 : 2003 , 200307 , 20030717
      */

     public String getMakeDir(int type)  {
       String result = "";
       switch(type) {

               case 1:
                    // 해당 년도만 가진다.
                    result = dut.getYearStr();
                    break;
               case 2:
                    //해당 년도+월만 가진다.
                    result = dut.getYearStr()+ dut.getMonthStr();
                    break;
               case 3:
                    //해당 년도+월+일 을 가진다.
                    result = dut.getDate("");
                    break;
               default:
                    result = dut.getYearStr()+ dut.getMonthStr();
       }
       return result;
    }

    // 설정되어진 디렉토리 형식과 물리적 저장드라이브 정보, 하나의 파일 사이즈값을 가진다. (PBFIleDir , PBFIleSave , PBFIleSize)
    // 세션에 저장하여 보관한다.

    /**
     * @ 기능 : 설정된 디렉토리 오토생성 규칙 사용자 임의 파일 사이즈 물리적 파일저장명을 세션에 저장
     * @ 변수 : HttpSession session , String file_dir
     * @ 리턴 : 없음
     */

    public void setPBFileDir(HttpSession session , String filedir ) {
        // 혹시 이전의 값이 남아 있을지 모르니까 세션을 먼저 지움
        session.removeAttribute("PBFileDir");
        session.setAttribute("PBFileDir" , filedir );
    }

    /**
     * @ 기능 : 설정된 디렉토리 오토생성 규칙 사용자 임의 파일 사이즈 물리적 파일저장명을 세션에 저장
     * @ 변수 : HttpSession session , String file_dir
     * @ 리턴 : 없음
     */

    public void setPBFileSave(HttpSession session , String filesave ) {
        session.removeAttribute("PBFileSave");
        session.setAttribute("PBFileSave" , filesave );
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
     * @ 기능 : 세션에 저장된 오토 디렉토리 생성 규칙을 세션으로부터 net 클래스에 리턴
     * @ 변수 : HttpSession session
     * @ 리턴 : string
     */

    public String getPBFileDir(HttpSession session ) {
        String result = (String) session.getAttribute( "PBFileDir" );
        return result;
    }

    /**
     * @ 기능 : 세션에 저장된 사용자 임의의 물리적 저장 드라이버 명을 net 클래스에 리턴
     * @ 변수 : HttpSession session
     * @ 리턴 : string
     */

    public String getPBFileSave(HttpSession session ) {
        String result = (String) session.getAttribute( "PBFileSave" );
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
