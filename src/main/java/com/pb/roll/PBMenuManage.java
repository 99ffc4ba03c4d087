/*
 * Reads and rewrites the page permission flags of roles. selectRollGroup and selectRoll list role
 * groups from auth and the roles in one group, getMenuRoll lists every page in page_list with one
 * role's flags from page_auth, and modifyRollPage replaces all of a role's page_auth rows inside
 * one transaction. String values pass through quote and page ids through isNumber before they are
 * put into SQL text.
 */
package com.pb.roll;

import com.pb.dbcon.MSSqlDbCon;
import com.pb.dbcon.MSSqlMaker;
import com.pb.util.DateUt;
import com.pb.util.InputUt;
import com.pb.util.Ut;

import javax.servlet.http.HttpServletRequest;

public class PBMenuManage extends MSSqlDbCon {
	Ut ut = new Ut();
	InputUt iut = new InputUt();
	DateUt dut = new DateUt();
	MSSqlMaker mut = new MSSqlMaker();
	private final String tablepage = "page_list";
	private final String tableroll = "auth";
	private final String tablemenu = "page_auth";
	
	
	public void selectRollGroup(){
		String[] colom = { "distinct(auth_group) as auth_group" };
		String orderby =  "auth_group DESC";
		dbSelup(1, mut.ReadSql(colom, tableroll, "N", orderby ) );
	}
	public void selectRoll(String auth_group){
		String[] colom = { "auth_id", "auth_name" };
		String condition = new StringBuffer().append("auth_group = '").append(quote(auth_group)).append("'" ).toString();
		String orderby =  "auth_id DESC";
		dbSelup(1, mut.ReadSql(colom, tableroll , condition, orderby ) );
	}
	/**
	 * Each scalar subquery looks up one flag for page A.pid and role rid, so a page with no
	 * page_auth row for the role still appears, with those columns null.
	 */
	public void getMenuRoll(String rid) {
		String[] colom = { "pid", "mouduel", "page_name"
				, new StringBuffer().append("(select page_read from ").append(tablemenu)
						.append(" where pid = A.pid and auth_id = '").append(quote(rid)).append("') as page_read").toString()
				, new StringBuffer().append("(select page_write from ").append(tablemenu)
									.append(" where pid = A.pid and auth_id = '").append(quote(rid)).append("') as page_write").toString()
				, new StringBuffer().append("(select page_modify from ").append(tablemenu)
									.append(" where pid = A.pid and auth_id = '").append(quote(rid)).append("') as page_modify").toString()
				, new StringBuffer().append("(select page_delete from ").append(tablemenu)
									.append(" where pid = A.pid and auth_id = '").append(quote(rid)).append("') as page_delete").toString()
				, new StringBuffer().append("(select page_filedown from ").append(tablemenu)
									.append(" where pid = A.pid and auth_id = '").append(quote(rid)).append("') as page_filedown").toString()
				};
		String orderby =  "mouduel , page_lineup";
		dbSelup(1, mut.ReadSql(colom, tablepage+" A", "N", orderby ) );
	}
	
	/**
	 * Returns true only when the delete and every insert succeed and the work is committed; it
	 * returns false without touching the database when row is not positive or getTranFilter() is
	 * false.
	 */
	public boolean modifyRollPage(HttpServletRequest req) {
		boolean check = false;
		StringBuffer sql = new StringBuffer();

		String ro = ut.nullCheck(req, "ro");
		int row = Ut.stoi(ut.nullCheck(req, "row"));

		if (row > 0 && getTranFilter()) {
			// The role's rows are all removed first, so a page whose five flags arrive empty ends
			// up with no row at all.
			String query = new StringBuffer().append("delete from ").append(tablemenu).append(" where auth_id = '").append(quote(ro))
					.append("'").toString();
			check = dbSelupTran(query);
			
			if (check) {
				String pid = "";
				String rl_read= "";
				String rl_write = "";
				String rl_update= "";
				String rl_delete= "";
				String rl_file= "";
				// The loop stops as soon as check turns false, so a failed insert or a bad pid
				// skips the remaining rows and leads to the rollback below.
				for (int i = 1; i <= row && check; i++) {
					pid = ut.nullCheck(req, new StringBuffer().append("pid_").append(i).toString());
					rl_read = ut.nullCheck(req, new StringBuffer().append("read_").append(i).toString());
					rl_write = ut.nullCheck(req, new StringBuffer().append("write_").append(i).toString());
					rl_update = ut.nullCheck(req, new StringBuffer().append("modify_").append(i).toString());
					rl_delete = ut.nullCheck(req, new StringBuffer().append("delete_").append(i).toString());
					rl_file = ut.nullCheck(req, new StringBuffer().append("file_").append(i).toString());

					// Any non-empty value counts as granted: with read_3="on" and the other four
					// empty, row 3 is stored as Y,N,N,N,N.
					if ( !rl_read.equals("")||!rl_write.equals("")||!rl_update.equals("")||!rl_delete.equals("")||!rl_file.equals("") ) {
				
						if (rl_read.equals(""))	rl_read = "N";
						else					rl_read = "Y";
						if (rl_write.equals(""))rl_write = "N";
						else					rl_write = "Y";
						if (rl_update.equals(""))rl_update = "N";
						else					rl_update = "Y";
						if (rl_delete.equals(""))rl_delete = "N";
						else					rl_delete = "Y";
						if (rl_file.equals(""))	rl_file = "N";
						else					rl_file = "Y";
						
						// pid goes into the SQL without quotes, so a value that is not an integer
						// aborts the whole update rather than being inserted.
						if (!isNumber(pid)) {
							check = false;
							continue;
						}
						
						sql.append("insert into ").append(tablemenu)
								.append(" ( auth_id , pid , page_read , page_write , page_modify , page_delete , page_filedown , indate ) values ( '");

						sql.append(quote(ro)).append("' , ");
						sql.append(pid).append(" , '");
						sql.append(rl_read).append("' , '");
						sql.append(rl_write).append("' , '");
						sql.append(rl_update).append("' , '");
						sql.append(rl_delete).append("' , '");
						sql.append(rl_file).append("' , '");
						// dut's Calendar is fixed when this object is created, so every row of one
						// call gets the same indate, formatted as yyyy.MM.dd HH:mm:ss.
						sql.append(dut.getDateTime()).append("' )");
						
						check = dbSelupTran(sql.toString());
						sql.delete(0, sql.length());
					}
				}
			}
			
			if ( check ) {
				TranCommit();
			} else {
				TranRollback();
			}
		}
		return check;
	}
	
	/** SQL 문자열 리터럴 안에 넣을 값의 작은따옴표를 이스케이프한다. */
	private String quote(String value) {
		// Doubling each quote keeps the value inside its literal: O'Neil becomes O''Neil, and null
		// comes back as null.
		return value == null ? null : value.replace("'", "''");
	}

	/** 값이 정수 형식인지 검사한다. */
	private boolean isNumber(String value) {
		return value != null && value.matches("-?\\d+");
	}

}
