package com.pb.roll;

import com.pb.dbcon.MSSqlDbCon;
import com.pb.dbcon.MSSqlMaker;
import com.pb.util.DateUt;
import com.pb.util.InputUt;
import com.pb.util.Ut;

/**
 * Holds the five permission flags of one role for one or more pages. Every flag stays false unless
 * a matching page_auth row holds exactly "Y".
 */
public class PBRollManage extends MSSqlDbCon {
	Ut ut = new Ut();
	InputUt iut = new InputUt();
	DateUt dut = new DateUt();
	MSSqlMaker mut = new MSSqlMaker();

	private final String tableName = "page_auth";

	boolean read = false; // 읽기 권한 소유여부
	boolean write = false; // 쓰기 권한 소유여부
	boolean modify = false; // 변경 권한 소유여부
	boolean delete = false; // 삭제 권한 소유여부
	boolean filedn = false; // 파일 다운로드 권한 소유여부

	/**
	 * 기본 생성자
	 * 
	 * @param pid 페이지 일련번호(page_list Table의 pid)
	 * @param auth_id 권한 코드(auth Table의 auth_id)
	 */
	public PBRollManage(String pid, String auth_id) {
		String[] colom = { "page_read", "page_write", "page_modify"
						, "page_delete", "page_filedown" };
		// pid is placed unquoted in the SQL, so a non-integer pid returns early and leaves all
		// flags false.
		if (!isNumber(pid)) {
			return;
		}
		String condition = new StringBuffer().append("pid = ").append(pid).append(" and auth_id = '")
								.append(quote(auth_id)).append("'" ).toString();

		dbSelup(1, mut.ReadSql(colom, tableName, condition));
		if (getNum() > 0) {
			// Only an exact "Y" grants a flag. Any other value, including "y", leaves it false.
			if (getString("page_read1").equals("Y"))
				read = true;
			if (getString("page_write1").equals("Y"))
				write = true;
			if (getString("page_modify1").equals("Y"))
				modify = true;
			if (getString("page_delete1").equals("Y"))
				delete = true;
			if (getString("page_filedown1").equals("Y"))
				filedn = true;
		}
	}

	/**
	 * 여러 페이지의 권한을 합쳐서 생성한다. 한 페이지라도 권한이 있으면 그 권한을 가진다.
	 * @param pid 페이지 일련번호 배열
	 * @param auth_id 권한 코드
	 */
	public PBRollManage(String[] pid, String auth_id) {
		String[] colom = { "page_read", "page_write", "page_modify"
						, "page_delete", "page_filedown" };
		String condition = "";

		int len = pid.length;
		// Flags are OR-ed across pages, so once set to true they stay true. Non-integer entries
		// are skipped, and an empty array grants nothing.
		for (int i = 0; i < len; i++) {
			if (!isNumber(pid[i])) {
				continue;
			}
			condition = new StringBuffer().append("pid = ").append(pid[i]).append(" and auth_id = '")
								.append(quote(auth_id)).append("'" ).toString();

			dbSelup(1, mut.ReadSql(colom, tableName, condition));

			if (getNum() > 0) {
				if (getString("page_read1").equals("Y"))
					read = true;
				if (getString("page_write1").equals("Y"))
					write = true;
				if (getString("page_modify1").equals("Y"))
					modify = true;
				if (getString("page_delete1").equals("Y"))
					delete = true;
				if (getString("page_filedown1").equals("Y"))
					filedn = true;
			}
		}
	}

	/**
	 * 읽기권한이 있는지 검사한다.
	 * @return 읽기권한 여부
	 */
	public boolean getRead() {
		return read;
	}

	/**
	 * 쓰기권한이 있는지 검사한다.
	 * @return 쓰기권한 여부
	 */
	public boolean getWrite() {
		return write;
	}

	/**
	 * 데이터 변경 권한이 있는지 검사한다.
	 * @return 데이터 변경 권한 여부
	 */
	public boolean getModify() {
		return modify;
	}

	/**
	 * 데이터 삭제 권한이 있는지 검사한다.
	 * @return 데이터 삭제 권한 여부
	 */
	public boolean getDelete() {
		return delete;
	}

	/**
	 * 파일 다운로드 권한이 있는지 검사한다.
	 * @return 파일 다운로드 권한 여부
	 */
	public boolean getFiledn() {
		return filedn;
	}

	/** SQL 문자열 리터럴 안에 넣을 값의 작은따옴표를 이스케이프한다. */
	private String quote(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/** 값이 정수 형식인지 검사한다. */
	private boolean isNumber(String value) {
		return value != null && value.matches("-?\\d+");
	}

}
