package com.pb.bod;

import com.pb.dbcon.MSSqlDbCon;
import com.pb.util.FileUt;
import com.pb.util.InputUt;
import com.pb.util.Ut;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**********************************************************
 * @ 기능 : 업무포털 서비스를 위한 게시판 용
 *********************************************************/

public class BoardDelete extends  MSSqlDbCon {

    Ut ut = new Ut();
    InputUt iut = new InputUt();
    FileUt fut = new FileUt();

    /**
     * @ 기능 : 파일 정보를 가지고 있는 DB 테이블중 삭제되어진 파일과
     *          저장되어진 파일리스트를 비교하여 삭제
     * @ 변수 : HttpServletRequest req : request 객체
     * @ 변수 : String  ta   : DB 테이블명
     * @ 변수 : String  pname   : 기본키 필드명
     * @ 변수 : String  filepid : 삭제되었는지 정보를 가지고 있는 필드명
     * @ 변수 : String  filedir : 저장된 디렉토리 정보
     * @ 변수 : String  filename : 저장된 파일명(고유파일명)
     * @ 리턴 : boolean true or false
     */

    public boolean deleteBoardFile (HttpServletRequest req) {

        boolean check = false;

        // 필요 정보를 request객체로부터 얻어옴
        String ta       = iut.inputText(ut.nullCheck( req , "ta" ));
        String pname    = iut.inputText(ut.nullCheck( req , "pname" ));
        String filepid  = iut.inputText(ut.nullCheck( req , "filepid" ));
        String filedir  = iut.inputText(ut.nullCheck( req , "filedir" ));
        String filename = iut.inputText(ut.nullCheck( req , "filename" ));


        if( !ta.equals("") && !pname.equals("") && !filepid.equals("") && !filedir.equals("") && !filename.equals("")
                && isSqlName(ta) && isSqlName(pname) ) {

            // 넘어온 기본키값(pid) => insert be value
            String pid ="";
            String del_name ="";

            StringBuffer sql = new StringBuffer();

            sql.append("delete from ").append(ta).append(" where ").append(pname).append(" in ( ");

            //삭제될 파일정보를 Db에서 삭제하기위해 넘어온 삭제될 파일이 한개 이상일경우때문에
            //pid값이 X가 아닌 경우에는 그대로 포함시켜주어야 함
            boolean com_check =false;

            StringTokenizer tok_pid = new StringTokenizer(filepid , "?");
            StringTokenizer tok_dir = new StringTokenizer(filedir , "?");
            StringTokenizer tok_name = new StringTokenizer(filename , "?");

            // pid , 디렉토리이름 , 파일이름 모두 가져왔다면 
            // 실제로 저장된 디렉토리에서 저장된 파일명을 가지고 파일 삭제 (업로드 폴더 안의 파일만)
            while ( tok_pid.hasMoreElements() && tok_dir.hasMoreElements() && tok_name.hasMoreElements() ) {
                del_name = ""+tok_dir.nextElement()+"/"+iut.getReplace((String)tok_name.nextElement(),"&amp;", "&");
                if(isUploadFile(req.getSession(false), del_name)) fut.fileDelete(del_name);
                pid = (String)tok_pid.nextElement();
                // 쿼리에 그대로 붙는 값이므로 키 형식의 값만 포함
                if(!pid.equals("X") && pid.matches("-?[\\w.]+")) {
                    if ( com_check) {
                        sql.append(" , ");
                    }
                    sql.append(pid);
                    if(!com_check) com_check = true;
                }
            }
            sql.append(" ) ");

            // 한개 이상이었을때는 쿼리문 실행을 해줌
            if(com_check) check = dbSelup(2 ,sql.toString());
            else  check = true;

        } // end of if
        return check;
    }

    // 테이블명/필드명으로 쓸 수 있는 문자만 허용
    private boolean isSqlName(String name) {
        return name.matches("[\\w.\\[\\]]+");
    }

    // 세션에 설정된 업로드 폴더 (setPBFileSave , setPBHomeDir , setPBImgSave) 안의 파일인지 확인
    private boolean isUploadFile(HttpSession session, String path) {
        if(session == null) return false;
        String[] roots = { (String)session.getAttribute("PBFileSave"), (String)session.getAttribute("PBHomeDir"),
                           (String)session.getAttribute("PBImgSave") };
        try {
            String file = new File(path).getCanonicalPath();
            for(int i = 0; i < roots.length; i++) {
                if(roots[i] != null && file.startsWith(new File(roots[i]).getCanonicalPath() + File.separator)) return true;
            }
        } catch(IOException e) {}
        return false;
    }
}
