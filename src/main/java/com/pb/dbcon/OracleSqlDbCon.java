package com.pb.dbcon;

import com.pb.util.Ut;

import java.io.CharArrayReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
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

import oracle.sql.CLOB;

public class OracleSqlDbCon
{

	ResourceBundle resourcebundle = ResourceBundle
			.getBundle("com.pb.properties.Paragondbcon");

	String envCtxStr = resourcebundle.getString("envCtxStr");

	//multi sql 수행을위한 Vector

	Vector pva = new Vector(); //multi rs 건수
	Vector pvb = new Vector(); //multi rs col 건수

	Hashtable pha = new Hashtable();

	Connection tranConn = null;
	Ut ut = new Ut();

	private int dbnum = 0; //dbconnect결과 건수
	private int colnum = 0; //column 건수

	public OracleSqlDbCon()
	{

		if(!pva.isEmpty())
			pva.clear();
		if(!pvb.isEmpty())
			pva.clear();
		if(!pha.isEmpty())
			pha.clear();
	}

	/**
	 * <pre>
	 * 
	 * 1. 개요 : Transaction Connection을 위한 filter
	 * boolean getTranFilter
	 * target DB정보를 지정할수없는 필터형태로 무조건 있는 db로 날라감.
	 * 2. 처리내용 :
	 * </pre>
	 * 
	 * @Method Name : getTranFilter
	 * @return
	 */
	public boolean getTranFilter()
	{
		boolean check = false;
		try
		{
			Context initCtx = new InitialContext();
			Context envCtx = (Context) initCtx.lookup("java:comp/env");

			DataSource ds = (DataSource) envCtx.lookup(envCtxStr);
			tranConn = ds.getConnection();
			tranConn.setAutoCommit(false);
			check = true;
		}
		catch(NamingException ne)
		{
			check = false;
		}
		catch (SQLException se) 
		{
			check = false;
		}
		return check;
	}

	/**
	 * <pre>
	 * 
	 * 1. 개요 : Transaction Connection을 위한 filter
	 * boolean getTranFilter
	 * envCtxnew는 사용하지 않고 기본 envCtxStr로 연결한다.
	 * 2. 처리내용 :
	 * </pre>
	 * 
	 * @Method Name : getTranFilter
	 * @param envCtxnew
	 * @return
	 */
	public boolean getTranFilter(String envCtxnew)
	{
		boolean check = false;
		try
		{
			Context initCtx = new InitialContext();
			Context envCtx = (Context) initCtx.lookup("java:comp/env");
			DataSource ds = (DataSource) envCtx.lookup(envCtxStr);
			tranConn = ds.getConnection();
			tranConn.setAutoCommit(false);
			check = true;
		}
		catch(NamingException ne)
		{
			check = false;
		}
		catch (SQLException se)
		{
			check = false;
		}
		return check;
	}

	/**
	 * <pre>
	 * 
	 * 1. 개요 : select, update, delete, insert 구분없이 하나의 sql을 처리한다.
	 * boolean dbSelupTran (String sql)
	 * 2. 처리내용 : boolean getTranFilter () 이후 사용
	 * </pre>
	 * 
	 * @Method Name : dbSelupTran
	 * @param sql
	 * @return
	 */
	public boolean dbSelupTran(String sql)
	{
		boolean check = true;
		Statement stmt = null;

		try
		{
			stmt = tranConn.createStatement();
			stmt.executeUpdate(sql);

			if(stmt != null) stmt.close(); 
			check = true;
		}
		catch (SQLException sqle)
		{
			check = false;
			TranRollback();
		}
		finally
		{
			clearGarbage();
			if(!check){
				try{
					if(stmt != null) stmt.close(); 
					if(tranConn != null) tranConn.close(); 
				}catch(Exception e){
				}
			}
		}
		return check;
	}

	/**
	 * <pre>
	 * 
	 * 1. 개요 : Transaction 처리후 커밋할때사용 
	 * boolean dbSelupTran (String sql)
	 * 2. 처리내용 : boolean getTranFilter () 이후 사용
	 * </pre>
	 * 
	 * @Method Name : TranCommit
	 * @return
	 */
	public boolean TranCommit()
	{
		boolean check = false;
		try
		{
			tranConn.commit();
			tranConn.setAutoCommit(true);
			if(tranConn != null) tranConn.close(); 
			check = true;
		}
		catch(SQLException sqle)
		{
			check = false;
			try{
				if(tranConn != null) tranConn.close(); 
			}catch(Exception e){
			}
		}
		finally{
			try{
				if(tranConn != null) tranConn.close(); 
			}catch(Exception e){
			}
		}
		return check;
	}

	/**
	 * <pre>
	 * 
	 * 1. 개요 : Transaction 처리후 롤백할때 사용 
	 * boolean dbSelupTran (String sql)
	 * 2. 처리내용 : boolean getTranFilter () 이후 사용
	 * </pre>
	 * 
	 * @Method Name : TranRollback
	 * @return
	 */
	public boolean TranRollback()
	{
		boolean check = false;
		try
		{
			tranConn.rollback();
			tranConn.setAutoCommit(true);
			if(tranConn != null) tranConn.close(); 
			check = true;
		}
		catch(SQLException sqle)
		{
			check = false;
			try{
				if(tranConn != null) tranConn.close(); 
			}catch(Exception e){
			}
		}
		finally
		{
			try{
				if(tranConn != null) tranConn.close(); 
			}catch(Exception e){
			}
		}
		return check;
	}

	/**
	 * <pre>
	 * 
	 * 1. 개요 : condtype 에 값에 따라 sql을 보내준다. select, update, delete, insert 모두 지원
	 *              condType 1 : select
	 * condType 2 : update, delete, insert
	 * boolean dbSelup (int condType, String sql)
	 * 2. 처리내용 : int condType : 1=select, 2=update,delete,insert
	 * </pre>
	 * 
	 * @Method Name : dbSelup
	 * @param condType
	 * @param sql
	 * @return
	 */
	public boolean dbSelup(int condType, String sql)
	{
		//pva, pvb, pha Clear
		if(!pva.isEmpty())
			pva.clear();
		if(!pvb.isEmpty())
			pvb.clear();
		if(!pha.isEmpty())
			pha.clear();

		boolean check = true;

		Connection conn = null;

		try{
			Context initCtx = new InitialContext();
			Context envCtx = (Context) initCtx.lookup("java:comp/env");
			DataSource ds = (DataSource) envCtx.lookup(envCtxStr);
			conn = ds.getConnection();
		}catch(NamingException ne){
			System.out.println("Naming error : " + ne.toString());
		} catch  (SQLException se) {
			System.out.println("sql error : " + se.toString());
		}

		if(conn == null) return false; // 연결하지 못하면 실패

		switch (condType){
		case 1:
			check = dbSelect(conn, sql);
			break;
		case 2:
			check = dbUpdel(conn, sql);
			break;
		}
		return check;
	}

	/**
	 * <pre>
	 * 
	 * 1. 개요 : condtype 에 값에 따라 sql을 보내준다. select, update, delete, insert 모두 지원
	 * boolean dbSelup (int condType, String sql)
	 * 2. 처리내용 : int condType : 1=select, 2=update,delete,insert
	 * </pre>
	 * 
	 * @Method Name : dbSelup
	 * @param condType
	 * @param sql
	 * @param envCtxnew
	 * @return
	 */
	public boolean dbSelup(int condType, String sql, String envCtxnew)
	{
		//pva, pvb, pha Clear
		if(!pva.isEmpty())
			pva.clear();
		if(!pvb.isEmpty())
			pvb.clear();
		if(!pha.isEmpty())
			pha.clear();

		boolean check = true;

		Connection conn = null;

		try{
			Context initCtx = new InitialContext();
			Context envCtx = (Context) initCtx.lookup("java:comp/env");
			DataSource ds = (DataSource) envCtx.lookup(envCtxStr);
			conn = ds.getConnection();
		}catch(NamingException ne){
			System.out.println("Naming error : " + ne.toString());
		} catch  (SQLException se) {
			System.out.println("sql error : " + se.toString());
		}

		if(conn == null) return false; // 연결하지 못하면 실패

		switch(condType){
		case 1:
			check = dbSelect(conn, sql);
			break;
		case 2:
			check = dbUpdel(conn, sql);
			break;
		}
		return check;
	}
	
	
	
	/**
	 * <pre>
	 * 1. 개요 : Clob download시 사용
	 * 2. 처리내용 : 
	 * </pre>
	 * @Method Name : dbSelupClub
	 * @param sql
	 */
	public void dbSelupClub(String sql)
	{

		//pva, pvb, pha Clear
		if(!pva.isEmpty())
			pva.clear();
		if(!pvb.isEmpty())
			pvb.clear();
		if(!pha.isEmpty())
			pha.clear();

		Connection conn = null;

		try{
			Context initCtx = new InitialContext();
			Context envCtx = (Context) initCtx.lookup("java:comp/env");
			DataSource ds = (DataSource) envCtx.lookup(envCtxStr);
			conn = ds.getConnection();
		}catch(NamingException ne){
			System.out.println("Naming error : " + ne.toString());
		} catch  (SQLException se) {
			System.out.println("sql error : " + se.toString());
		}

		dbSelectClub(conn, sql);
	}
	
	
	
	/**
	 * <pre>
	 * 1. 개요 : Clob download시 사용
	 * 2. 처리내용 : 
	 * </pre>
	 * @Method Name : dbSelupClub
	 * @param sql
	 * @param envCtxnew
	 */
	public void dbSelupClub(String sql, String envCtxnew)
	{

		//pva, pvb, pha Clear
		if(!pva.isEmpty())
			pva.clear();
		if(!pvb.isEmpty())
			pvb.clear();
		if(!pha.isEmpty())
			pha.clear();

		Connection conn = null;

		try{
			Context initCtx = new InitialContext();
			Context envCtx = (Context) initCtx.lookup("java:comp/env");
			DataSource ds = (DataSource) envCtx.lookup(envCtxStr);
			conn = ds.getConnection();
		}catch(NamingException ne){
			System.out.println("Naming error : " + ne.toString());
		} catch  (SQLException se) {
			System.out.println("sql error : " + se.toString());
		}

		dbSelectClub(conn, sql);
	}
	/**
	 * <pre>
	 * 1. 개요 : Clob upload시 사용
	 * 2. 처리내용 : 
	 * </pre>
	 * @Method Name : dbSelupClub
	 * @param sql
	 * @param sql_con
	 * @param content
	 * @return
	 */
	public boolean dbSelupClub(String sql, String sql_con, String content)
	{
		//pva, pvb, pha Clear
		if(!pva.isEmpty())
			pva.clear();
		if(!pvb.isEmpty())
			pvb.clear();
		if(!pha.isEmpty())
			pha.clear();
		
		Connection conn = null;

		boolean check = true;

		try{
			Context initCtx = new InitialContext();
			Context envCtx = (Context) initCtx.lookup("java:comp/env");
			DataSource ds = (DataSource) envCtx.lookup(envCtxStr);
			conn = ds.getConnection();
		}catch(NamingException ne){
			System.out.println("Naming error : " + ne.toString());
		} catch  (SQLException se) {
			System.out.println("sql error : " + se.toString());
		}

		if(conn == null) return false; // 연결하지 못하면 실패

		check = dbUpdelClub(conn, sql, sql_con, content);
		return check;
	}
	
	/**
	 * <pre>
	 * 1. 개요 : Clob upload시 사용
	 * 2. 처리내용 : 
	 * </pre>
	 * @Method Name : dbSelupClub
	 * @param sql
	 * @param sql_con
	 * @param content
	 * @param envCtxnew
	 * @return
	 */
	public boolean dbSelupClub(String sql, String sql_con, String content, String envCtxnew)
	{

		//pva, pvb, pha Clear
		if(!pva.isEmpty())
			pva.clear();
		if(!pvb.isEmpty())
			pvb.clear();
		if(!pha.isEmpty())
			pha.clear();
		
		boolean check = true;
		Connection conn = null;

		try{
			Context initCtx = new InitialContext();
			Context envCtx = (Context) initCtx.lookup("java:comp/env");
			DataSource ds = (DataSource) envCtx.lookup(envCtxStr);
			conn = ds.getConnection();
		}catch(NamingException ne){
			System.out.println("Naming error : " + ne.toString());
		} catch  (SQLException se) {
			System.out.println("sql error : " + se.toString());
		}

		if(conn == null) return false; // 연결하지 못하면 실패

		check = dbUpdelClub(conn, sql, sql_con, content);
		return check;
	}

	//----------------- multi sql start ---------------------//

	/**
	 * <pre>
	 * 1. 개요 :
	 * dbSelup (int condType, Vector vesql)
	 * 2. 처리내용 : int condType : 1=select, 2=update,delete,insert
	 * </pre>
	 * 
	 * @Method Name : dbSelup
	 * @param condType
	 * @param vesql
	 * @return
	 */
	public boolean dbSelup(int condType, Vector vesql)
	{
		boolean check = true;

		//pva, pvb, pha Clear
		if(!pva.isEmpty())
			pva.clear();
		if(!pvb.isEmpty())
			pvb.clear();
		if(!pha.isEmpty())
			pha.clear();

		Connection conn = null;

		try{
			Context initCtx = new InitialContext();
			Context envCtx = (Context) initCtx.lookup("java:comp/env");
			DataSource ds = (DataSource) envCtx.lookup(envCtxStr);
			conn = ds.getConnection();
		}catch(NamingException ne){
			System.out.println("Naming error : " + ne.toString());
		} catch  (SQLException se) {
			System.out.println("sql error : " + se.toString());
		}

		if(conn == null) return false; // 연결하지 못하면 실패

		switch (condType)
		{
		case 1:
			check = dbSelect(conn, vesql);
			break;
		case 2:
			check = dbUpdel(conn, vesql);
			break;
		case 3:
			check = dbUpdelCommit(conn, vesql);// 예외가 발생해도 전부다 실행을 보장
			break;
		}
		return check;
	}

	/**
	 * <pre>
	 * 1. 개요 :
	 * dbSelup (int condType, Vector vesql)
	 * 2. 처리내용 : int condType : 1=select, 2=update,delete,insert
	 * </pre>
	 * 
	 * @Method Name : dbSelup
	 * @param condType
	 * @param vesql
	 * @param envCtxnew
	 * @return
	 */
	public boolean dbSelup(int condType, Vector vesql, String envCtxnew)
	{
		boolean check = true;

		//pva, pvb, pha Clear
		if(!pva.isEmpty())
			pva.clear();
		if(!pvb.isEmpty())
			pvb.clear();
		if(!pha.isEmpty())
			pha.clear();

		Connection conn = null;

		try{
			Context initCtx = new InitialContext();
			Context envCtx = (Context) initCtx.lookup("java:comp/env");
			DataSource ds = (DataSource) envCtx.lookup(envCtxStr);
			conn = ds.getConnection();
		}catch(NamingException ne){
			System.out.println("Naming error : " + ne.toString());
		} catch  (SQLException se) {
			System.out.println("sql error : " + se.toString());
		}

		if(conn == null) return false; // 연결하지 못하면 실패

		switch (condType)
		{
		case 1:
			check = dbSelect(conn, vesql);
			break;
		case 2:
			check = dbUpdel(conn, vesql);
			break;
		case 3:
			check = dbUpdelCommit(conn, vesql);// 예외가 발생해도 전부다 실행을 보장
			break;
		}
		return check;
	}

	//--------- select 처리 메소드 ----------//

	/**
	 * <pre>
	 * 
	 * 1. 개요 : Private method
	 * boolean dbSelect (Connection conn, String sql)
	 * 실제 DB Access가 일어나서 Select결과를 Hashtable로 만든다.
	 * 2. 처리내용 :
	 * </pre>
	 * 
	 * @Method Name : dbSelect
	 * @param conn
	 * @param sql
	 * @return
	 */
	private boolean dbSelect(Connection conn, String sql)
	{
		boolean check = true;
		colnum = 0;
		dbnum = 0;

		Statement stmt = null;
		ResultSet rs = null;

		ResultSetMetaData meta = null;

		Object nullObj = null;

		try
		{
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			meta = rs.getMetaData();

			colnum = meta.getColumnCount();

			dbnum = 0;

			while(rs.next())
			{
				dbnum++;
				for(int i = 1; i <= colnum; i++)
				{
					nullObj = rs.getObject(meta.getColumnName(i));
					if(nullObj == null)
						nullObj = "";

					pha.put(meta.getColumnName(i).toLowerCase() + dbnum,
							nullObj);
				}

			}
			rs.close();
			stmt.close();
			conn.close();

		}catch (SQLException e) {
			check = false;
		}finally{
			clearGarbage();
			try{
				if(rs != null) rs.close(); 
				if(stmt != null) stmt.close(); 
				if(conn != null) conn.close(); 
			}catch(Exception e){
			}
		}
		return check;
	}
	/**
	 * <pre>
	 * 1. 개요 : Private method
	 * void dbSelectClub (Connection conn, String sql)
	 * 2. 처리내용 :  Clob download시 사용
	 * </pre>
	 * @Method Name : dbSelectClub
	 * @param conn
	 * @param sql
	 */
	private void dbSelectClub(Connection conn, String sql)
	{
		colnum = 0;
		dbnum = 0;

		Statement stmt = null;
		ResultSet rs = null;

		ResultSetMetaData meta = null;
		
		 String imsi = null;
		 String colname = null;
		 Object nullObj = null;

		try
		{
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			meta = rs.getMetaData();

			colnum = meta.getColumnCount();

			dbnum = 0;
			
			String[] colType = new String[colnum+1];
			for(int z=0;z<colnum;z++){
				colType[z] = meta.getColumnTypeName(z+1);
			}
			
			while(rs.next())
			{
				dbnum++;
				for(int i = 1; i <= colnum; i++)
				{
					if(colType[i-1].equals("CLOB")){
						try {
							colname = meta.getColumnName(i);
							imsi = getClobToString(rs,colname);
							if(imsi == null)
								imsi = "";
						} catch (IOException e) {
						}
						pha.put(meta.getColumnName(i).toLowerCase() + dbnum, imsi);
					}else{
						nullObj = rs.getObject(meta.getColumnName(i));
						if(nullObj == null)
							nullObj = "";

						pha.put(meta.getColumnName(i).toLowerCase() + dbnum,
								nullObj);
					}
				}

			}
			rs.close();
			stmt.close();
			conn.close();

		
		}catch (SQLException sqle){
			System.out.println("SQL : " + sqle);
		}finally{
			clearGarbage();
			try{
				if(rs != null) rs.close(); 
				if(stmt != null) stmt.close(); 
				if(conn != null) conn.close(); 
			}catch(Exception e){
			}
		}
	}

	/**
	 * <pre>
	 * 
	 * 1. 개요 : 
	 * boolean dbSelect (Connection conn, Vector vecsql)
	 * 실제 DB Access가 일어나서 Select결과를 Hashtable로 만든다.
	 * 2. 처리내용 : 여러개의 rs ResultSet 건수와 컬럼 건수를 VECTOR로 만든다.
	 * </pre>
	 * @Method Name : dbSelect
	 * @param conn
	 * @param vecsql
	 * @return
	 */
	private boolean dbSelect(Connection conn, Vector vecsql)
	{
		boolean check = true;
		String query = "";
		colnum = 0;
		dbnum = 0;

		Statement stmt = null;
		ResultSet rs = null;

		ResultSetMetaData meta = null;
		Object nullObj = null;

		try
		{
			stmt = conn.createStatement();

			for(final Enumeration e = vecsql.elements(); e.hasMoreElements();)
			{
				query = e.nextElement().toString();
				rs = stmt.executeQuery(query);
				meta = rs.getMetaData();

				colnum = meta.getColumnCount();

				dbnum = 0;

				while(rs.next())
				{
					dbnum++;
					for(int i = 1; i <= colnum; i++)
					{
						nullObj = rs.getObject(meta.getColumnName(i));

						if(nullObj == null)
							nullObj = "";

						pha.put(meta.getColumnName(i).toLowerCase() + dbnum,
								nullObj);
					}

				}
				pva.addElement(Ut.itos(dbnum));
				pvb.addElement(Ut.itos(colnum));
			}
			rs.close();
			stmt.close();
			conn.close();

		}catch (SQLException e) {
			check = false;
		}finally{
			clearGarbage();
			try{
				if(rs != null) rs.close(); 
				if(stmt != null) stmt.close(); 
				if(conn != null) conn.close(); 
			}catch(Exception e){
			}
		}
		return check;
	}

	//-------- select 처리 메소드 끝 ---------//

	//-------- update delete insert 처리 메소드 ----------//

	/**
	 * <pre>
	 * 1. 개요 : 
	 * boolean dbUpdel (Connection conn, String sql)
	 * 실제로 update,delete,insert 처리를 한다. true or false
	 * 2. 처리내용 :
	 * </pre>
	 * @Method Name : dbUpdel
	 * @param conn
	 * @param sql
	 * @return
	 */
	private boolean dbUpdel(Connection conn, String sql)
	{
		boolean check = true;
		Statement stmt = null;

		try
		{
			stmt = conn.createStatement();

			stmt.executeUpdate(sql);

			if(stmt != null) stmt.close(); 
			if(conn !=null) conn.close(); 
		}catch (SQLException sqle){
			check = false;
		}finally{
			clearGarbage();
			try{
				if(stmt != null) stmt.close(); 
				if(conn != null) conn.close(); 
			}catch(Exception e){
			}
		}
		return check;
	}
	
	
	/**
	 * <pre>
	 * 1. 개요 : Clob upload시 사용
	 * 2. 처리내용 : sql 실행 후 sql_con으로 조회한 첫 컬럼의 Clob에 content를 기록하고 커밋한다.
	 * </pre>
	 * @Method Name : dbUpdelClub
	 * @param conn
	 * @param sql
	 * @param sql_con
	 * @param content
	 * @return
	 */
	public boolean dbUpdelClub(Connection conn, String sql, String sql_con, String content){
		boolean check = true;
		
		
		ResultSet rs = null;
	    PreparedStatement pstmt = null;
	    Statement st = null;
		
		try
		{
		  conn.setAutoCommit(false);
		  
		  st = conn.createStatement();
		  st.executeUpdate(sql);
		  st.close();
		  
	      pstmt = conn.prepareStatement (sql_con);
	      
	      rs = pstmt.executeQuery();
	    
	      if (rs.next ())
	      {
	    	  Clob clob = rs.getClob (1);
	    
	    	  Writer writer = ((CLOB)clob).getCharacterOutputStream();
		    
	    	  Reader src = new CharArrayReader (content.toCharArray());
		    
	    	  char[] buffer = new char[1024];
	    	  int read = 0;
		    
	    	  while ((read = src.read(buffer, 0, buffer.length)) != -1)
	    	  {
	    		  writer.write(buffer, 0, read);
	    	  }
	    	  
	    	  src.close();
	    	  writer.close();
	      }
	    
	      conn.commit();
	    
	      pstmt.close();
	      rs.close();
	      
		  conn.setAutoCommit(true);
	      conn.close();
	     	        
		}catch (java.io.IOException sqle){
			check = false;
		}catch (SQLException sqle){
			check = false;	      
		}finally{
			//실패시 롤백하고 자동 커밋을 되돌린다.
			if(!check){
				try{
					conn.rollback();
					conn.setAutoCommit(true);
				}catch(Exception e){
				}
			}
			try{
				if(rs != null) rs.close(); 
				if(pstmt != null) pstmt.close(); 
				if(conn != null) conn.close(); 
			}catch(Exception e){
			}
		}
		return check;
	}
	
	/**
	 * <pre>
	 * 
	 * 1. 개요 : 
	 * boolean dbUpdel (Connection conn, Vector vecsql)
	 * transaction 보장함.
	 * update,delete,insert 처리를 한다.
	 * 2. 처리내용 :
	 * </pre>
	 * @Method Name : dbUpdel
	 * @param conn
	 * @param vecsql
	 * @return
	 */
	private boolean dbUpdel(Connection conn, Vector vecsql)
	{
		boolean check = true;
		String query = "";

		dbnum = 0;

		Statement stmt = null;
		try{
			conn.setAutoCommit(false);
			stmt = conn.createStatement();

			for(final Enumeration e = vecsql.elements(); e.hasMoreElements();)
			{
				query = e.nextElement().toString();
				stmt.executeUpdate(query);
			}
			conn.commit();
			conn.setAutoCommit(true);
			if(stmt != null) stmt.close(); 
			if(conn !=null) conn.close(); 
		}catch (SQLException sqle) {
			check = false;
			//실패시 롤백.
			try{
				conn.rollback(); 
				conn.setAutoCommit(true);
			}catch(Exception e){
			}
		}finally{
			clearGarbage();
			try{
				
				conn.rollback(); 
				conn.setAutoCommit(true);
				
				if(stmt != null) stmt.close(); 
				if(conn != null) conn.close(); 
				conn.setAutoCommit(true);
			}catch(Exception e){
			}
		}
		return check;
	}

	/**
	 * <pre>
	 * 
	 * 1. 개요 : 
	 * boolean dbUpdelCommit (Connection conn, Vector vecsql)
	 * transaction 침범안함
	 * update,delete,insert 처리를 한다. 실패한 sql이 있으면 false
	 * 2. 처리내용 :
	 * </pre>
	 * @Method Name : dbUpdelCommit
	 * @param conn
	 * @param vecsql
	 * @return
	 */
	private boolean dbUpdelCommit(Connection conn, Vector vecsql)
	{
		boolean check = true;
		String query = "";

		dbnum = 0;

		Statement stmt = null;

		for(final Enumeration e = vecsql.elements(); e.hasMoreElements();)
		{
			try{
				query = e.nextElement().toString();
				stmt = conn.createStatement();
				stmt.executeUpdate(query);
				stmt.close();
			}catch (SQLException sqle){
				check = false;
				try{
					if(stmt != null) stmt.close(); 
				}catch(Exception e1){
				}
			}
		}
		try{
			conn.close(); 
		}catch (SQLException e){
		}finally{
			try{
				if(stmt != null) stmt.close(); 
				if(conn != null) conn.close(); 
			}catch(Exception e1){
			}
		}
		return check;
	}
	
	
	/**
	 * <pre>
	 * 
	 * 1. 개요 : Clob read
	 * 2. 처리내용 :
	 * </pre>
	 * @Method Name : getClobToString
	 * @param rset
	 * @param strClobColumn
	 * @return
	 * @throws SQLException
	 * @throws IOException
	 */
	public static String getClobToString(ResultSet rset, String strClobColumn) throws SQLException, IOException {
		Reader rd = null;
		StringBuffer sb = null;
		
		try{
			CLOB clob = (CLOB)rset.getClob(strClobColumn);
			rd = clob.getCharacterStream();
			
			sb = new StringBuffer();
			
			char[] buf = new char[1024];
			int readcnt = 0;
			
			while ((readcnt = rd.read(buf, 0, 1024)) != -1) {
				sb.append(buf, 0 , readcnt);
			}
		}catch(SQLException e){
		}catch(IOException e){
		}finally{
			try{
				if(rd != null) rd.close();
			}catch(Exception e){
			}
		}
		
		return sb != null ? sb.toString() : "";
	}

	//-------- update delete insert 처리 메소드 끝 ---------//
	//----------------- multi sql end---------------------//

	/**
	 * <pre>
	 * 
	 * 1. 개요 : 결과값을 String으로 받는다.  
	 * String getString (String key)
	 * 2. 처리내용 : Select결과는 Hashtable에 담겨있기 때문에 key값으로 호출한다. null이면 ""
	 * 리턴
	 * </pre>
	 * @Method Name : getString
	 * @param key
	 * @return
	 */
	public String getString(String key)
	{
		if(pha.get(key) != null)
		{
			return pha.get(key).toString().trim();
		}
		return "";
	}

	/**
	 * <pre>
	 * 
	 * 1. 개요 : 결과값을 String으로 받는다.  
	 * String getString (String key, int max)
	 * 2. 처리내용 : Select결과는 Hashtable에 담겨있기 때문에 key값으로 호출한다. null이면 ""
	 * 리턴
	 * </pre>
	 * @Method Name : getString
	 * @param key
	 * @param max
	 * @return
	 */
	public String getString(String key, int max)
	{
		if(pha.get(key) != null)
		{
			return ut.sub_String(pha.get(key).toString().trim(),max);
		}
		return "";
	}	

	/**
	 * <pre>
	 * 
	 * 1. 개요 : 결과값을 int로 받는다.  
	 * int getInt (String key)
	 * 2. 처리내용 : Select결과는 Hashtable에 담겨있기 때문에 key값으로 호출한다. null이면 0
	 * 리턴
	 * </pre>
	 * @Method Name : getInt
	 * @param key
	 * @return
	 */
	public int getInt(String key)
	{
		if(pha.get(key) != null)
		{
			return Ut.stoi(pha.get(key).toString().trim());
		}
		return 0;
	}

	/**
	 * <pre>
	 * 1. 개요 : getFloat
	 * 2. 처리내용 : 
	 * </pre>
	 * @Method Name : getFloat
	 * @param key
	 * @return
	 */
	public float getFloat(String key)
	{
		if(pha.get(key) != null)
		{
			return Ut.stof(pha.get(key).toString().trim());
		}
		return 0;
	}
	/**
	 * <pre>
	 * 1. 개요 : getDouble
	 * 2. 처리내용 : 
	 * </pre>
	 * @Method Name : getDouble
	 * @param key
	 * @return
	 */
	public double getDouble(String key)
	{
		if(pha.get(key) != null)
		{
			return Ut.stod(pha.get(key).toString().trim());
		}
		return 0;
	}
	
	/**
	 * <pre>
	 * 
	 * 1. 개요 : Select결과 건수를 얻는다.
	 * int getNum ()
	 * 2. 처리내용 : condType 1 일때 Select할때 검색되는 List 건수 리턴
	 * </pre>
	 * @Method Name : getNum
	 * @return
	 */
	public int getNum()
	{
		return dbnum;
	}

	/**
	 * <pre>
	 * 
	 * 1. 개요 :multi Select결과 건수를 얻는다.
	 * int getvNum (int num)
	 * 2. 처리내용 : condType 1 일때 Select할때 검색되는 List 건수 리턴
	 * </pre>
	 * @Method Name : getvNum
	 * @param num
	 * @return
	 */
	public int getvNum(int num)
	{
		int row = 0;

		try
		{
			row = Ut.objtoi(pva.elementAt(num));
		}catch (Exception e) {
			row = 0;
		}

		return row;
	}

	/**
	 * <pre>
	 * 
	 * 1. 개요 : Select결과 column건수를 얻는다.
	 * int getColNum ()
	 * 2. 처리내용 : condType 1 일때 Select할때 검색되는 컬럼 건수 리턴
	 * </pre>
	 * @Method Name : getColNum
	 * @return
	 */
	public int getColNum()
	{
		return colnum;
	}

	/**
	 * <pre>
	 * 1. 개요 : multi  Select결과 column건수를 얻는다.
	 * int getvColNum (int num)
	 * 2. 처리내용 : condType 1 일때 Select할때 검색되는 컬럼 건수 리턴
	 * </pre>
	 * @Method Name : getvColNum
	 * @param num
	 * @return
	 */
	public int getvColNum(int num)
	{
		int row = 0;
		try
		{
			row = Ut.objtoi(pvb.elementAt(num));
		}catch (Exception e) {
			row = 0;
		}
		return row;
	}

	/**
	 * <pre>
	 * 
	 * 1. 개요 : pva, pvb가 비어 있을 때만 clear 한다. pha는 clear 하지 않는다.
	 * void clearGarbage ()
	 * 2. 처리내용 :
	 * </pre>
	 * @Method Name : clearGarbage
	 */
	public void clearGarbage()
	{
		if(pva.isEmpty()) pva.clear(); 
		if(pvb.isEmpty()) pvb.clear(); 
	}

	/**
	 * <pre>
	 * 
	 * 1. 개요 :
	 * void clearHT ()
	 * 2. 처리내용 :
	 * </pre>
	 * @Method Name : clearHT
	 */
	public void clearHT()
	{

	}
}
