package com.pb.dbcon;

import com.pb.util.Ut;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class MSSqlDbCon{

	ResourceBundle resourcebundle = ResourceBundle.getBundle("com.pb.properties.Paragondbcon");
	String envCtxStr = resourcebundle.getString("envCtxStr");

	Vector		pva = new Vector();							// dbnum(행의 수)같은 커리에 대해서만 값을 가져온다.
	Vector		pvb = new Vector();                         // 컬럼의 수, 실료가 같은 질의에만 값을 가져온다.
	Hashtable	pha = new Hashtable();                      // 쿼리 실행후 추출 Data
	Connection  tranConn = null;
	Ut	ut = new Ut();


	private	int	dbnum  = 0;									// select 후 행의 수를 나타낸다.
	private	int	colnum  = 0;								// select 후 컬럼의 개수를 나타낸다.


	public  MSSqlDbCon(){
		if(!pva.isEmpty()) pva.clear();
		if(!pvb.isEmpty()) pvb.clear();
		if(!pha.isEmpty()) pha.clear();
	}





 public boolean getTranFilter(){
/// 트렌젝션 시작


	boolean		check = false;

    try{
		Context initCtx = new InitialContext();
		Context envCtx  = (Context) initCtx.lookup("java:comp/env");
		DataSource ds   = (DataSource) envCtx.lookup(envCtxStr);

		tranConn = ds.getConnection();
		tranConn.setAutoCommit(false);
		check = true;
	}catch(NamingException ne){
		check = false;
	}catch(SQLException se){
		check = false;
	}
	return check;

 }


 public boolean getTranFilter(String envCtxnew){
/// 트렌젝션 시작
	boolean check = false;

    try{
		Context initCtx = new InitialContext();
		Context envCtx  = (Context) initCtx.lookup("java:comp/env");
		DataSource ds   = (DataSource) envCtx.lookup(envCtxnew);

		tranConn = ds.getConnection();
		tranConn.setAutoCommit(false);
		check = true;
	}catch(NamingException ne){
		check = false;
	}catch(SQLException se){
		check = false;
	}
	return check;

 }

 public boolean dbSelupTran(String sql){
/// 트렌젝션화 한다

	boolean  check = true;
	Statement  stmt = null;

		try{
			stmt = tranConn.createStatement();
			stmt.executeUpdate(sql);
			if (stmt!= null) stmt.close();
			check = true;

		}catch(SQLException sqle){
			TranRollback();
			check = false;
		}finally{
			clearGarbage();
			if(!check){
				try{
					if (stmt != null) stmt.close();
					if (tranConn != null) tranConn.close();
				}catch(Exception e){}
			}
	    }
		return check;

 }



 public boolean TranCommit(){
/// 트렌젝션 종료
	boolean check = false;
	try{
		tranConn.commit();
		tranConn.setAutoCommit(true);
		if (tranConn != null) tranConn.close();
		check = true;
	}catch(SQLException sqle){
		check = false;
		try{
			if (tranConn != null) tranConn.close();
		}catch(Exception e){}
	}finally{
        try{
			if (tranConn != null) tranConn.close();
        }catch(Exception e){}
	}
	return check;
 }




 public boolean TranRollback(){
/// 트렌젝션 복원
	boolean check = false;
	try{
		tranConn.rollback();
		tranConn.setAutoCommit(true);
		if (tranConn != null) tranConn.close();
		check = true;
	}catch(SQLException sqle){
		check = false;
		try{
			if (tranConn != null) tranConn.close();
		}catch(Exception e){}
	}finally{
        try{
			if (tranConn != null) tranConn.close();
        }catch(Exception e){}
	}
	return check;
 }


 /*******************************************************************************
  * 함 수 명 : public boolean dbSelup(int state, String sql)
  * 함수기능 : select. insert, update, delete를 하나의 메소드로 실행시킨다.
  * 매  개 변 수 :  state :  1 = select
  *                          2 = insert, update, delete 한건
  *		     sql   :  입력될 query
  * return 값   :  true  : 실행성공
  *		false : 실행실패
  ******************************************************************************/

 public boolean dbSelup(int state, String sql){
// 일반적인 쿼리를 실행시키기 위하여 이용된다.
		if(!pva.isEmpty()) pva.clear();
		if(!pvb.isEmpty()) pvb.clear();
		if(!pha.isEmpty()) pha.clear();

		boolean check = true;
		Connection   conn = null;

    try{

      Context initCtx = new InitialContext();

      Context envCtx = (Context) initCtx.lookup("java:comp/env");
      DataSource ds = (DataSource) envCtx.lookup(envCtxStr);
      conn = ds.getConnection();

    }catch(NamingException ne){
      System.out.println("NamingException"+ne);
    }catch(SQLException se){
      System.out.println("SQLException"+se);
    }

	if(conn == null) return false;    // 연결하지 못하면 실패

	switch(state)
	{
		case 1:
			check = dbSelect(conn,sql);
			break;

		case 2:
			check = dbUpdel(conn,sql);
			break;

		default:
			break;

	}
	return check;
 }


/*******************************************************************************
 * 함 수 명 : public boolean dbSelup(int state, Vector vesql)
 * 함수기능 : select. insert, update, delete를 하나의 메소드로 실행시킨다.
 * 매  개 변 수 :  state :  1 = select
 *                          2 = insert, update, delete 일괄 (하나의 트렌젝션)
 *                          3 = insert, update, delete 건별 실행
 *		     vesql :  입력될 query들
 * return 값   :  true  : 실행성공
 *		false : 실행실패
 ******************************************************************************/

 public boolean dbSelup(int state, Vector vesql){
// 벡터값을 사용하기 위하여 준비된...
		boolean check = true;

		if(!pva.isEmpty()) pva.clear();
		if(!pvb.isEmpty()) pvb.clear();
		if(!pha.isEmpty()) pha.clear();

		Connection   conn = null;

		try{

		  Context initCtx = new InitialContext();

		  Context envCtx = (Context) initCtx.lookup("java:comp/env");
		  DataSource ds = (DataSource) envCtx.lookup(envCtxStr);

		  conn = ds.getConnection();

		}catch(NamingException ne){
		  System.out.println("NamingException"+ne);
		}catch(SQLException se){
		  System.out.println("SQLException"+se);
		}

		if(conn == null) return false;    // 연결하지 못하면 실패

		switch(state)
		{
			case 1:
				check = dbSelect(conn,vesql);
				break;

			case 2:
				check = dbUpdel(conn,vesql);
				break;

			case 3:
				check = dbUpdelCommit(conn,vesql);
				break;

			default:
				break;


		}

		return check;
 }


 public boolean dbSelup(int state, String sql,String envCtxnew){
/// 일반적인 쿼리를 실행시키기 위하여 이용된다.
// 이때  ResourceBundle 에서 선언되지 않은 DataSource Name을 사용할 경우.
		if(!pva.isEmpty()) pva.clear();
		if(!pvb.isEmpty()) pvb.clear();
		if(!pha.isEmpty()) pha.clear();
		boolean check = true;
		Connection   conn = null;
    try{
      Context initCtx = new InitialContext();
      Context envCtx = (Context) initCtx.lookup("java:comp/env");
      DataSource ds = (DataSource) envCtx.lookup(envCtxnew);
      conn = ds.getConnection();
    }catch(NamingException ne){
    }catch(SQLException se){
    }

	if(conn == null) return false;    // 연결하지 못하면 실패

	switch(state)
	{
		case 1:
			check = dbSelect(conn,sql);
			break;

		case 2:
			check = dbUpdel(conn,sql);
			break;

		default:
			break;

	}
	return check;
 }



 public boolean dbSelup(int state, Vector vesql,String envCtxnew){
////	벡터값을 사용하기 위하여 준비된...
////	이때  ResourceBundle 에서 선언되지 않은 DataSource Name을 사용할 경우.
		boolean check = true;

		if(!pva.isEmpty()) pva.clear();
		if(!pvb.isEmpty()) pvb.clear();
		if(!pha.isEmpty()) pha.clear();

		Connection   conn = null;

		try{
		  Context initCtx = new InitialContext();
		  Context envCtx = (Context) initCtx.lookup("java:comp/env");
		  DataSource ds = (DataSource) envCtx.lookup(envCtxnew);

		  conn = ds.getConnection();

		}catch(NamingException ne){
		}catch(SQLException se){
		}

		if(conn == null) return false;    // 연결하지 못하면 실패

		switch(state){
			case 1:
				check = dbSelect(conn,vesql);
				break;
			case 2:
				check = dbUpdel(conn,vesql);
				break;
			case 3:
				check = dbUpdelCommit(conn,vesql);
				break;
			default:
				break;
		}
		return check;
 }


 private boolean dbSelect(Connection conn, String sql){
	boolean check = true;

	colnum = 0;
    dbnum  = 0;

	Statement stmt =	null;
	ResultSet rs   =	null;
	ResultSetMetaData meta = null;

	Object nullObj = null;

    try{
		stmt = conn.createStatement();										// Query 준비
		rs = stmt.executeQuery(sql);											// Query 실행
		meta = rs.getMetaData();													// column 정보
		colnum	= meta.getColumnCount();									// column 건수
		dbnum = 0;
		while(rs.next())													// while 문 rs 값이 없을때까지 수행하여 여기에서 dbnum값이 나온다.
		{
			dbnum++;
			for (int i=1;i<=colnum;i++)
			{
				nullObj = rs.getObject(meta.getColumnName(i));
				if(nullObj == null) nullObj = "";
				pha.put((meta.getColumnName(i).toLowerCase())+dbnum, nullObj);	// 전역 변수의 getString에서 과련해서 매소드를 실행시킨다.
			}
		}
		rs.close();
		stmt.close();
		conn.close();

	}catch(SQLException sqle){
		check = false;
	}finally{
		clearGarbage();
		try{
			if (rs != null) rs.close();
			if (stmt != null) stmt.close();
			if (conn != null) conn.close();
		}catch(Exception e){}
	}
	return check;

 }



 private boolean dbSelect(Connection conn, Vector vecsql){
	boolean check = true;

	String query="";
    colnum = 0;
    dbnum = 0;

	Statement stmt = null;
	ResultSet rs = null;
	ResultSetMetaData meta = null;

	Object nullObj = null;
    try{
		stmt = conn.createStatement();			// Query 준비

		for (Enumeration e = vecsql.elements();e.hasMoreElements();)
		{
			query = e.nextElement().toString();	// 벡터에서 쿼리를 한건만 뽑아 낸다.
			rs = stmt.executeQuery(query);		// Query 실행
			meta = rs.getMetaData();			// column 정보
			colnum	= meta.getColumnCount();	// column 건수
			dbnum = 0;
			while(rs.next())					// while 문 rs 값이 없을때까지 수행하여 여기에서 dbnum값이 나온다.
			{
				dbnum++;
				for (int i=1;i<=colnum;i++)
				{
					nullObj = rs.getObject(meta.getColumnName(i));
					if(nullObj == null) nullObj = "";
					pha.put((meta.getColumnName(i).toLowerCase())+dbnum, nullObj);		// 전역 변수의 getString에서 과련해서 매소드를 실행시킨다.
				}
			}
			pva.addElement(Ut.itos(dbnum));
			pvb.addElement(Ut.itos(colnum));
		}

		rs.close();
		stmt.close();
		conn.close();

	}catch(SQLException sqle){
		check = false;
	}finally{
		clearGarbage();
		try{
			if (rs != null) rs.close();
			if (stmt != null) stmt.close();
			if (conn != null) conn.close();
		}catch(Exception e){}
	}
	return check;
 }


/********************************************************************************************
 * 함 수 명 : dbUpdel
 * 함수기능 : insert update delete를 실행시킨다.
 * 매  개 변 수 : sql -> 질의문장
 * return  값  : true = 성공
 *        false = 실패
 ********************************************************************************************/
 private boolean dbUpdel(Connection conn, String sql){
		boolean  check = true;
		Statement  stmt = null;

		try{
			stmt = conn.createStatement();
			stmt.executeUpdate(sql);
			if (stmt!= null) stmt.close();
			if (conn != null) conn.close();
		}catch(SQLException sqle){
			check = false;
		}finally{
			clearGarbage();
			try{
				if (stmt != null) stmt.close();
				if (conn != null) conn.close();
			}catch(Exception e){}
        }
		return check;

 }


 private boolean dbUpdel(Connection conn, Vector vecsql){
/////// for insert update delete (벡터값 질의 일괄 처리)////////////////////////////
		boolean  check = true;

		String query="";
		dbnum   = 0;
		Statement  stmt = null;
		try{
			conn.setAutoCommit(false);
			stmt = conn.createStatement();

			for (Enumeration e = vecsql.elements();e.hasMoreElements();){
				query = e.nextElement().toString(); // 벡터에서 쿼리를 한건만 뽑아 낸다.
				stmt.executeUpdate(query);
			}
			conn.commit();
			conn.setAutoCommit(true);
			if (stmt!= null) stmt.close();
			if (conn != null) conn.close();

		}catch(SQLException sqle){
			check = false;
			try{
				conn.rollback();
				conn.setAutoCommit(true);
        	}catch(Exception e){}
		}finally{
			clearGarbage();
			try{
				conn.rollback();
				conn.setAutoCommit(true);
				if (stmt != null) stmt.close();
				if (conn != null) conn.close();
				conn.setAutoCommit(true);
			}catch(Exception e){}
		}
		return check;
 }



private boolean dbUpdelCommit(Connection conn, Vector vecsql){
// 트렌젝션이 끝난상태에서 커밋일때 사용되어 진다. (실패한 질의가 있으면 false)
	boolean check = true;

	String query="";
    dbnum   = 0;
	Statement stmt = null;

	for (Enumeration e = vecsql.elements();e.hasMoreElements();){
		try{
			query = e.nextElement().toString(); // 벡터에서 쿼리를 한건만 뽑아 낸다.
			stmt = conn.createStatement();
			stmt.executeUpdate(query);
			stmt.close();
		}catch(SQLException sqle){
			check = false;
			try{
				if (stmt!= null) stmt.close();
			}catch(Exception e1){}
		}
	}

	try{
		conn.close();
	}catch(SQLException se){
	}finally{
		try{
			if (stmt != null) stmt.close();
			if (conn != null) conn.close();
		}catch(Exception ex){}
	}
	return check;
 }



/*****	데이타 추출 메소드 **************************************/

 public String getString(String key){
///////////////////////////////////////////////////////////
// 키에 해당하는 값을 문자열로 뽑아 낸다.
///////////////////////////////////////////////////////////
	if(pha.get(key)!=null)
		return pha.get(key).toString().trim();
	else
		return ("");
 }

 public String getString(String key, int max){
 //////////////////////////////////////////////////////////
//	최대값 나타낸다.
//////////////////////////////////////////////////////////
	if(pha.get(key)!=null)
		return ut.sub_String((pha.get(key).toString()).trim(),max);
	else
		return ("");
 }

 public int getInt(String key){
//////////////////////////////////////////////////////////
// 데이타형태를 Int 형식
//////////////////////////////////////////////////////////
	if(pha.get(key)!=null)
		return Ut.stoi(pha.get(key).toString().trim());
	else
		return 0;
 }

 public float getFloat(String key){
//////////////////////////////////////////////////////////
//	데이타형태를 Float 형식
//////////////////////////////////////////////////////////
	if(pha.get(key)!=null)
		return Ut.stof(pha.get(key).toString().trim());
	else
		return 0.0f;
 }

 public double getDouble(String key){
//////////////////////////////////////////////////////////
//	데이타 형태를 Double 형식
//////////////////////////////////////////////////////////
	if(pha.get(key)!=null)
		return Ut.stod(pha.get(key).toString().trim());
	else
		return 0.0;
 }

 public int getNum(){
//////////////////////////////////////////////////////////
//	데이타 행의갯수 : select : 실행이 끝난후 데이터 행의 갯수
//	getNum();
//////////////////////////////////////////////////////////
	return dbnum;
 }


 public int getvNum(int num){
//////////////////////////////////////////////////////////
//	벡터 배열구조 일경우 데이터 행의 갯수 배열은 0부터 실행
//	getvNum();
//////////////////////////////////////////////////////////
	int row = 0;
	try{
		row = Ut.objtoi(pva.elementAt(num));
	}catch(Exception e){
		row = 0;
	}
	return row;
 }

 public int getColNum(){
//////////////////////////////////////////////////////////
//	데이타 열의 갯수 : select 질의시 만이 해당한다.
//	getColNum();
// 일반 벡터 구조의 경위만 해당된다.
//////////////////////////////////////////////////////////
	return colnum;
 }

  public int getvColNum(int num){
//////////////////////////////////////////////////////////
//	데이타 열의 갯수 : select 질의시 만이 해당한다.
//	getColNum();
// 벡터 배열 구조의 경위만 해당된다.
//////////////////////////////////////////////////////////
	int row = 0;
	try{
		row = Ut.objtoi(pvb.elementAt(num));
	}catch(Exception e){
		row = 0;
	}
	return row;
 }

 public void clearHT(){
// 하는 일이 없다.
 }


 public void clearGarbage(){
	if(pva.isEmpty()) pva.clear();
	if(pvb.isEmpty()) pvb.clear();

 }

}
