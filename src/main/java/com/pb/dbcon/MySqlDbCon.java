/*
 * Runs SQL against a DataSource looked up through JNDI under java:comp/env, and keeps SELECT
 * results in memory for typed lookups. Each dbSelup overload opens a fresh connection, resets the
 * shared result stores and dispatches on state to a private select or update helper, which closes
 * that connection itself. The getString, getInt, getFloat and getDouble getters then read the hash
 * table filled by the last select, keyed by lowercase column name plus 1-based row number. A
 * separate transaction path opens tranConn with getTranFilter, runs statements with dbSelupTran,
 * and finishes with TranCommit or TranRollback. Every call overwrites the fields, so results
 * belong to the most recent call.
 */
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

/**************************************************
 ファイル : DBソース
***************************************************/
public class MySqlDbCon {

	//ResourceBundle
	ResourceBundle resourcebundle ;
	//環境名取得
	String envCtxStr ;
	//構造体の代わりになる配列
	Vector pva = new Vector(); // 0
	/**
	 * Together with pva above: entry n of pva is the row count and entry n of pvb the column count
	 * of the n-th query run by the Vector form of dbSelect, both stored as strings via Ut.itos.
	 */
	Vector pvb = new Vector(); // 1
	//ハッシュテーブルの変数
	Hashtable pha = new Hashtable();
	//格違いのぜっに
	Connection tranConn = null;
	//ダミー変数制御呼び出し
	Ut ut = new Ut();
	//データ数
	private int dbnum = 0;
	//カラム数
	private int colnum = 0;
	/**
	 * コンストラクター
	*/
	public MySqlDbCon() {
		//プロパティーファイルから情報を取得する
	    resourcebundle = ResourceBundle.getBundle("com.pb.properties.Paragondbcon");
	    // The bundle key envCtxStr names the DataSource used by every overload without an
	    // envCtxnew argument; getBundle and getString throw MissingResourceException when the
	    // bundle or key is absent, so construction fails then.
	    envCtxStr = resourcebundle.getString("envCtxStr");
	    //格変数の初期化
		if(!pva.isEmpty()) {
			pva.clear();
		}
		if(!pvb.isEmpty()) {
			pva.clear();
		}
		if(!pha.isEmpty()) {
			pha.clear();
		}
	}

	/**
	 * DB接続オープン
	 * @return　ture/false
	*/
	public boolean getTranFilter() {
		//格違うを　宣言
		Context initCtx;
		// Stores the opened connection in tranConn with auto-commit off, so later dbSelupTran
		// statements stay uncommitted until TranCommit or TranRollback. A naming or SQL failure
		// returns false; tranConn keeps its earlier value unless getConnection had already
		// succeeded.
		Context envCtx;
		DataSource ds;
		boolean check = false;
		try {
			// 初期コンテキストを取得
			initCtx = new InitialContext();
			envCtx=(Context)initCtx.lookup("java:comp/env");
			// JNDIツリーにバインドされているDataSourceオブジェクトを取得
			ds=(DataSource)envCtx.lookup(envCtxStr);
			//DBコネクション接続
			tranConn = ds.getConnection();
			//オートコミットの設定解除
			tranConn.setAutoCommit(false);
			check = true;
		}catch (NamingException ne) {
			check = false;
		}catch (SQLException se) {
			check = false;
		}
		return check;
	}
	/**
	 * DB接続オープン
	 * @return　ture/false
	*/
	public boolean getTranFilter(String envCtxnew) {
		//格違うを　宣言
		Context initCtx;
		// Same as the no-argument form, but the DataSource name comes from envCtxnew, resolved
		// relative to java:comp/env.
		Context envCtx;
		DataSource ds;
		boolean check = false;
		try {
			// 初期コンテキストを取得
			initCtx = new InitialContext();
			envCtx=(Context)initCtx.lookup("java:comp/env");
			// JNDIツリーにバインドされているDataSourceオブジェクトを取得
			ds=(DataSource)envCtx.lookup(envCtxnew);
			//DBコネクション接続
			tranConn = ds.getConnection();
			//オートコミットの設定解除
			tranConn.setAutoCommit(false);
			check = true;
		}catch (NamingException ne) {
			check = false;
		}catch (SQLException se) {
			check = false;
		}
		return check;
	}
	/**
	 * トランザクション　insert・update・delete文の処理
	 * @param sql
	 * @return　ture/false
	*/
	public boolean dbSelupTran(String sql) {
		// Runs one insert, update or delete on tranConn inside the open transaction, so
		// getTranFilter must have succeeded first; with a null tranConn createStatement throws a
		// NullPointerException that is not caught. On success the connection stays open for
		// further statements.
		boolean check = true;
		//ステートメント
		Statement stmt = null;
		try{
			//reqに対するステートメントを作成
			stmt = tranConn.createStatement();
			//SQL文を実行
			stmt.executeUpdate(sql);
			//ステートメントをクローズ
			if(stmt!=null) {
				stmt.close();
			}
			check = true;
		}catch(SQLException sqle){
			// A failure rolls back everything run since getTranFilter and closes tranConn, so
			// getTranFilter must be called again before more transactional statements.
			check = false;
			//ロールバックしてから接続を閉じる
			TranRollback();
		}finally{
			clearGarbage();
			// Closing runs only on the failure path; any exception from close is swallowed.
			if(!check) {
				try{					
					//ステートメントをクローズ
					if(stmt!=null){
						stmt.close();
					}
					// データベースを切断
					if(tranConn!=null){
						tranConn.close();
					}
				}catch(Exception e) {}
			}
		}
		return check;
	}
	/**
	 * トランザクション TranCommit処理
	 * @return　ture/false
	*/
	public boolean TranCommit() {
		// Commits all work since getTranFilter, restores auto-commit and closes tranConn; the
		// finally block closes it again on every path. Returns false if commit or setAutoCommit
		// throws, and tranConn is closed in that case too.
		boolean check = false;
		try{
				//コミットを行う
				tranConn.commit();
				//コミットがおわったので
				// 自動コミットの設定
				tranConn.setAutoCommit(true);
				//接続を閉じる
				if(tranConn!=null) {
					tranConn.close();
				}
				check = true;
		}catch(SQLException sqle){
			check = false;
			try{
				//接続を閉じる
				if(tranConn!=null) {
					tranConn.close();
				}
			}catch(Exception e) {}
		}finally{
			//接続を閉じる
			try{
				if(tranConn!=null) {
					tranConn.close();
				}
			}catch(Exception e) {}
		}
		return check;
	}
	/**
	 * トランザクション　RollBack 処理
	 * @return　ture/false
	*/
	public boolean TranRollback() {
		// Discards all uncommitted work since getTranFilter and closes tranConn the same way
		// TranCommit does; dbSelupTran also calls this on failure.
		boolean check = false;
		try{
				//ロールバック発動
				tranConn.rollback();
				//ロールバックがおわったので
				// 自動コミットの設定
				tranConn.setAutoCommit(true);
				//接続を閉じる
				if(tranConn!=null) {
					tranConn.close();
				}
				check = true;
		}catch(SQLException sqle){
			check = false;
			try{
				//接続を閉じる
				if(tranConn!=null) {
					tranConn.close();
				}
			}catch(Exception e) {}
		}finally{
			//接続を閉じる
			try{
				if(tranConn!=null) {
					tranConn.close();
				}
			}catch(Exception e) {}
		}
		return check;
	}
	
	/**
	 * ＳＱＬ文を単数で発行する場合
	 * @param sql
	 * @return　ture/false
	*/
	public boolean dbSelup(int state,String sql) {
		//格違いの初期化
		if(!pva.isEmpty()) {
			// Clearing here means the getters see only this call's data, not rows left over from
			// an earlier select.
			pva.clear();
		}
		if(!pvb.isEmpty()) {
			pvb.clear();
		}
		if(!pha.isEmpty()) {
			pha.clear();
		}
		//格違うを　宣言
		boolean check = true;
		//Connection
		Connection conn = null;
		//格違うを　宣言
		Context initCtx;
		Context envCtx;
		DataSource ds;
		//格違いの初期化
		try {
			// 初期コンテキストを取得
			initCtx = new InitialContext();
			envCtx=(Context)initCtx.lookup("java:comp/env");
			// JNDIツリーにバインドされているDataSourceオブジェクトを取得
			ds=(DataSource)envCtx.lookup(envCtxStr);
			//DBコネクション接続
			conn = ds.getConnection();
		}catch (NamingException | SQLException e) {}
		//接続できなければ失敗を返す
		if(conn == null) {
			// Naming and connection errors are swallowed by the empty catch above, so a null
			// connection is the only failure signal.
			return false;
		}
		// state 1 runs the SQL as a query into pha, 2 as an update; any other value runs nothing
		// and returns the initial true.
		switch(state) {
			case 1 :check = dbSelect(conn,sql);
					break;
			case 2 :check = dbUpdel(conn,sql);
					break;
		}
		return check;
	}
	/**
	 * ＳＱＬ文とをベクターで発行する場合
	 * @param sql
	 * @return　ture/false
	*/
	public boolean dbSelup(int state,Vector vesql) {
		boolean check = true;
		//格違いの初期化
		if(!pva.isEmpty()) {
			pva.clear();
		}
		if(!pvb.isEmpty()) {
			pvb.clear();
		}
		if(!pha.isEmpty()) {
			pha.clear();
		}
		//Connection
		Connection conn = null;
		//格違うを　宣言
		Context initCtx;
		Context envCtx;
		DataSource ds;
		//格違いの初期化
		try {
			// 初期コンテキストを取得
			initCtx = new InitialContext();
			envCtx=(Context)initCtx.lookup("java:comp/env");
			// JNDIツリーにバインドされているDataSourceオブジェクトを取得
			ds=(DataSource)envCtx.lookup(envCtxStr);
			//DBコネクション接続
			conn = ds.getConnection();
		}catch (NamingException | SQLException e) {}
		//接続できなければ失敗を返す
		if(conn == null) {
			return false;
		}
		// state 1 runs each query in order into pha, 2 runs all statements as one transaction, 3
		// runs each statement on its own so earlier successes stay applied.
		switch(state) {
			case 1 :check = dbSelect(conn,vesql);
					break;
			case 2 :check = dbUpdel(conn,vesql);
					break;
			case 3 :check = dbUpdelCommit(conn,vesql);
					break;
		}
		return check;
	}
	/**
	 * ＳＱＬ文とDB接続　DB取得パラメータをセットして発行にする場合
	 * @param sql
	 * @return　ture/false
	*/
	public boolean dbSelup(int state,String sql,String envCtxnew) {
		//格違いの初期化
		if(!pva.isEmpty()) {
			pva.clear();
		}
		if(!pvb.isEmpty()) {
			pvb.clear();
		}
		if(!pha.isEmpty()) {
			pha.clear();
		}
		//格違うを　宣言
		boolean check = true;
		//Connection
		Connection conn = null;
		//格違うを　宣言
		Context initCtx;
		Context envCtx;
		DataSource ds;
		//格違いの初期化
		try {
			// 初期コンテキストを取得
			initCtx = new InitialContext();
			envCtx=(Context)initCtx.lookup("java:comp/env");
			// JNDIツリーにバインドされているDataSourceオブジェクトを取得
			ds=(DataSource)envCtx.lookup(envCtxnew);
			//DBコネクション接続
			conn = ds.getConnection();
		}catch (NamingException | SQLException e) {}
		//接続できなければ失敗を返す
		if(conn == null) {
			return false;
		}
		// Same dispatch as the two-argument form, with the DataSource looked up by envCtxnew
		// instead of the configured name.
		switch(state) {
			case 1 :check = dbSelect(conn,sql);
					break;
			case 2 :check = dbUpdel(conn,sql);
					break;
		}
		return check;
	}
	/**
	 * ＳＱＬ文とDB接続　DB取得パラメータをセットして発行にする場合
	 * @param state :1=SELECT　2=一括更新　3=個別更新
	 * @param vesql
	 * @return　ture/false
	 */
	public boolean dbSelup(int state,Vector vesql,String envCtxnew) {
		boolean check = true;
		//格違いの初期化
		if(!pva.isEmpty()) {
			pva.clear();
		}
		if(!pvb.isEmpty()) {
			pvb.clear();
		}
		if(!pha.isEmpty()) {
			pha.clear();
		}
		//Connection
		Connection conn = null;
		//格違うを　宣言
		Context initCtx;
		Context envCtx;
		DataSource ds;
		//格違いの初期化
		try {
			// 初期コンテキストを取得
			initCtx = new InitialContext();
			envCtx=(Context)initCtx.lookup("java:comp/env");
			// JNDIツリーにバインドされているDataSourceオブジェクトを取得
			ds=(DataSource)envCtx.lookup(envCtxnew);
			//DBコネクション接続
			conn = ds.getConnection();
		}catch (NamingException | SQLException e) {}
		//接続できなければ失敗を返す
		if(conn == null) {
			return false;
		}
		// Same dispatch as the two-argument Vector form, with the DataSource looked up by
		// envCtxnew.
		switch(state) {
			case 1 :check = dbSelect(conn,vesql);
					break;
			case 2 :check = dbUpdel(conn,vesql);
					break;	
			case 3 :check = dbUpdelCommit(conn,vesql);
					break;			
		}
		return check;
	}
	/**
	 * ＳＱＬ文のExecuteQueryにして発行する／ＳＥＬＥＣＴ
	 * @param sql
	 * @return　ture/false
	*/
	private boolean dbSelect(Connection conn,String sql) {
		// Flattens one query's result into pha. colnum and dbnum are reset first and end as column
		// and row counts, so a failed query leaves zero or partial counts.
		boolean check = true;
		//カラム数
		colnum = 0;
		//データ数
		dbnum = 0;
		//格違うを宣言
		Statement stmt = null;
		ResultSet rs = null;
		ResultSetMetaData meta = null;
        //オブジェクト
        Object nullObj = null;
		try{
		    // ステートメント作成
		    stmt = conn.createStatement();
		    //リザルトセット取得
	        rs = stmt.executeQuery(sql);
		    //メタデータ取得
		    meta = rs.getMetaData();
		    //取得したメタデータからカラム数を取得する
	        colnum = meta.getColumnCount();
 	        dbnum = 0;
	        while ((rs.next()) ) {
		    	dbnum ++;
		        for (int i = 1; i <= colnum; i++) {
		        	nullObj = rs.getObject(meta.getColumnName(i)); 
		        	// SQL NULL is stored as an empty string because Hashtable rejects null values.
		        	if (nullObj == null) {
		        		nullObj = "";
		                }
 					// The key is the lowercase column name followed directly by the 1-based row
 					// number, e.g. column ID in row 3 gives "id3". With no separator, column "a1"
 					// in row 2 and column "a" in row 12 both give "a12", and the later put wins.
 					pha.put(new StringBuffer().append(meta.getColumnName(i).toLowerCase()).append(dbnum).toString(), nullObj);
		        }
		    }
	        // The finally block closes these again; the caught exceptions there are ignored.
	        rs.close();
	        stmt.close();
	        conn.close();
		}catch(SQLException sqle){
			check = false;
		}finally{
			clearGarbage();
			try{
				//リザルトセットをクローズ
				if(rs!=null){
					rs.close();
				}
				//ステートメントをクローズ
				if(stmt!=null){
					stmt.close();
				}
				// データベースを切断
				if(conn!=null){
					conn.close();
				}
			}catch(Exception e) {}
		}
		return check;
	}
	/**
	 * ＳＱＬ文を多数発行
	 * @param vecsql
	 * @return　ture/false
	*/
	private boolean dbSelect(Connection conn,Vector vecsql) {
		// All queries share one Statement and write into the same pha, so a later query overwrites
		// an earlier one's keys when column names and row numbers match, e.g. two queries both
		// returning name each write name1. dbnum and colnum end with the last query's counts.
		boolean check = true;
		String query = "";
		//カラム数
		colnum = 0;
		//データ数
		dbnum = 0;
		//格違うを宣言
		Statement stmt = null;
		ResultSet rs = null;
		ResultSetMetaData meta = null;
        //オブジェクト
        Object nullObj = null;
		try{
		    // ステートメント作成
		    stmt = conn.createStatement();
	        Enumeration e = vecsql.elements(); //カラム値
		    while (e.hasMoreElements()) {
	        	query = e.nextElement().toString();
			    //リザルトセット取得
		        rs = stmt.executeQuery(query);
			    //メタデータ取得
			    meta = rs.getMetaData();
			    //取得したメタデータからカラム数を取得する
		        colnum = meta.getColumnCount();
	 	        // Row numbering restarts at 1 for each query.
	 	        dbnum = 0;
		        while ((rs.next()) ) {
			        dbnum ++;
			        for (int i = 1; i <= colnum; i++) {
			        	nullObj = rs.getObject(meta.getColumnName(i)); 
			        	if (nullObj == null) {
			        		nullObj = "";
			                }
 						pha.put(new StringBuffer().append(meta.getColumnName(i).toLowerCase()).append(dbnum).toString(), nullObj);
			        }
			     }
 				// Counts are appended only after a query's rows are all read, so after an
 				// SQLException pva and pvb hold entries just for the earlier queries.
 				pva.addElement(Ut.itos(dbnum));
				pvb.addElement(Ut.itos(colnum));
		    }
	        // Re-executing on the same Statement closes its previous ResultSet, so only the last
	        // one is still open here.
	        rs.close();
	        stmt.close();
	        conn.close();
		}catch(SQLException sqle){
			check = false;
		}finally{
			clearGarbage();
			try{
				//リザルトセットをクローズ
				if(rs!=null){
					rs.close();
				}
				//ステートメントをクローズ
				if(stmt!=null){
					stmt.close();
				}
				// データベースを切断
				if(conn!=null){
					conn.close();
				}
			}catch(Exception e) {}
		}
		return check;
	}
	/** 
	 * ＳＱＬ文のExecuteUpdateにして発行する／REQUEST・SESSION
	 * @param sql
	 * @return　ture/false
	*/
	private boolean dbUpdel(Connection conn,String sql) {
		//格違うを宣言
		Statement stmt = null;
		//データ処理は複雑なのでフラグで管理
		boolean check = false;
		// The update count is discarded; success means only that no SQLException occurred, so an
		// update matching no rows still returns true.
		try{
			//reqに対するステートメントを作成
			stmt = conn.createStatement();
		    //実際のSQL文実行
		    stmt.executeUpdate(sql);
	        //null項目はクローズしない
			if(stmt!=null) {
				stmt.close();
			}
			if(conn!=null) {
				conn.close();
			}
			check = true;
		}catch(SQLException sqle){
			check = false;
		}finally{
			clearGarbage();
			try{
				//ステートメントをクローズ
				if(stmt!=null){
					stmt.close();
				}
				// データベースを切断
				if(conn!=null){
					conn.close();
				}
			}catch(Exception e) {}
		}
		return check;
		}
	/** 
	 * ＳＱＬ文のExecuteUpdateにして多数発行する／REQUEST・SESSION
	 * @param vecsql
	 * @return　ture/false
	*/
	private boolean dbUpdel(Connection conn,Vector vecsql) {
		//データ処理は複雑なのでフラグで管理
		boolean check = true;
		// The first failing statement ends the loop and the catch rolls back all statements run so
		// far, so the batch commits as a whole or not at all.
		String query = "";
		dbnum = 0;
		//格違うを宣言
		Statement stmt = null;
		try{
		    //自動コミット機能　off
		    conn.setAutoCommit(false);
			//reqに対するステートメントを作成
			stmt = conn.createStatement();
		    //ベクトル登録されたＳＱＬ文の実行
	        Enumeration e = vecsql.elements(); //カラム値
		    while (e.hasMoreElements()) {
	        	query = e.nextElement().toString();
		    	stmt.executeUpdate(query);
		    }
	        //コミットして
			// 自動コミット機能　オン
            conn.commit();
	        conn.setAutoCommit(true);
	        //null項目はクローズしない
			if(stmt!=null) {
				stmt.close();
			}
			if(conn!=null) {
				conn.close();	
			}
			// Returning from inside try still runs the finally block first.
			return check;
		}catch(SQLException sqle){
			check = false;
			try {
				// ロールバックして自動コミットを戻す
		        conn.rollback();
		        conn.setAutoCommit(true);
			}catch(Exception e) {}
		}finally{
			clearGarbage();
			try{
				// ロールバックして自動コミットを戻す
	            conn.rollback();
                conn.setAutoCommit(true);
				//ステートメントをクローズ
				if(stmt!=null){
					stmt.close();
				}
				// データベースを切断
				if(conn!=null){
					conn.close();
				}
				//コネクションリセット
				conn.setAutoCommit(true);
			}catch(Exception e) {}
		}
		return check;
	}
	/** 
	 * ＳＱＬ文のExecuteUpdateにして多数発行する／REQUEST・SESSION
	 * @param vecsql
	 * @return　ture/false（失敗した文があればfalse）
	*/
	private boolean dbUpdelCommit(Connection conn,Vector vecsql) {
		// Each statement gets its own Statement and failures are caught per statement, so later
		// statements still run. Auto-commit is not changed here. E.g. with three statements where
		// the second fails, the first and third execute and the method returns false.
		boolean check = true;
		String query = "";
		dbnum = 0;
		//格違うを宣言
		Statement stmt = null;
	    Enumeration e = vecsql.elements(); //カラム値
	    while (e.hasMoreElements()) {
		try{
			query = e.nextElement().toString();
			//reqに対するステートメントを作成
			stmt = conn.createStatement();
		    stmt.executeUpdate(query);
			//ステートメントをクローズ
			stmt.close();
		}catch(SQLException sqle){
			check = false;
			try{
				//ステートメントをクローズ
				if(stmt!=null){
					stmt.close();
				}
			}catch(Exception eq) {}
		}
	    }
		// The connection is closed only after every statement has been tried.
		try{
			// データベースを切断
			conn.close();
		}catch(SQLException sqle){
		}finally{
			try{
				//ステートメントをクローズ
				if(stmt!=null){
					stmt.close();
				}
				// データベースを切断
				if(conn!=null){
					conn.close();
				}
			}catch(Exception ef) {}
		}
		return check;
	}
	/**
	 * Hashttableの用紙
	 * @param key
	 * @return
	 */
	public String getString(String key) {
		// Keys follow dbSelect's pattern, e.g. getString("id1") for column id in the first row; a
		// missing key yields "". Found values are trimmed before ut.etok.
		if(pha.get(key) != null) {
			return ut.etok(pha.get(key).toString().trim());
			}
		return "";
	}
	/**
	 * Hashttableの用紙
	 * @param key
	 * @return
	 */
	public String getString(String key,int max) {
		if(pha.get(key) != null) {
			// The trimmed value and max go to ut.sub_String; a missing key yields "".
			return ut.sub_String(pha.get(key).toString().trim(),max);
			}
		return "";
	}
	/**
	 * Hashttableの用紙
	 * @param key
	 * @return
	 */
	public int getInt(String key) {
		if(pha.get(key) != null) {
			// A missing key returns 0, so it can't be told apart from a stored zero; parsing is
			// done by Ut.stoi.
			return Ut.stoi(pha.get(key).toString().trim());
		}
		return 0;
	}
	/**
	 * Hashttableの用紙
	 * @param key
	 * @return
	 */
	public float getFloat(String key) {
		if(pha.get(key) != null) {
			// A missing key returns 0f; parsing is done by Ut.stof.
			return Ut.stof(pha.get(key).toString().trim());
		}
		return 0f;
	}
	/**
	 * Hashttableの用紙
	 * @param key
	 * @return
	 */
	public double getDouble(String key) {
		if(pha.get(key) != null) {
			// A missing key returns 0.0; parsing is done by Ut.stod.
			return Ut.stod(pha.get(key).toString().trim());
		}
		return 0.0;
	}
	
	/**
	 * 取得した件数
	 * @return データの数を返すだけ
	 */
	public int getNum() {
		// Row count of the last select, or of the last query in a Vector select; the Vector update
		// forms reset it to 0.
		return dbnum;
	}
	/**
	 * 取得した件数
	 * @return データの数を返すだけ
	 */
	public int getvNum(int num) {
		int row = 0;
		try {
		// num is the 0-based query index; an index out of range or an element Ut.objtoi rejects
		// gives 0 instead of an exception.
		row = Ut.objtoi(pva.elementAt(num));
		}catch(Exception e) {
			row = 0;
		}
		return row;
	}
	/**
	 * 項目の数
	 * @return データの数を返すだけ
	 */
	public int getColNum() {
		// Column count of the last select, or of the last query in a Vector select.
		return colnum;
	}
	/**
	 * 項目の数
	 * @return データの数を返すだけ
	 */
	public int getvColNum(int num) {
		int row = 0;
		try {
		// Same lookup as getvNum, reading per-query column counts from pvb.
		row = Ut.objtoi(pvb.elementAt(num));
		}catch(Exception e) {
			row = 0;
		}
		return row;
	}
	/** 
	 * SOLのメソッドにする
	 */
	public void clearHT() {

	}
	/** 
	 * ベクター・格変数のガーぼコレクト群
	 */
	public void clearGarbage() {
		//格違いの初期化
		if(pva.isEmpty()) {
			pva.clear();
		}
		if(pvb.isEmpty()) {
			pvb.clear();
		}
	}
}
