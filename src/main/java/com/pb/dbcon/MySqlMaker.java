/*
 * Builds MySQL-dialect SQL text by concatenating caller-supplied column lists, table names and raw
 * where or order-by fragments, with no quoting or escaping. A condition equal to the literal "N"
 * means no where clause; any other value follows " where " verbatim. Paging uses limit with offset
 * and count in the first PageSql overload; the other PageSql overloads return an empty string.
 */
package com.pb.dbcon;

import com.pb.util.Ut;

public class MySqlMaker extends SqlMaker{

	/** データの全体数を取る
	 * count
	 * */
	public String TotalSql(String colom,String table,String condition) {
		StringBuffer sql = new StringBuffer();
		// E.g. TotalSql("id","users","N") gives "select count(id) as id from users"; the alias
		// lets the count be read under the column name, such as key "id1" in MySqlDbCon.
		sql.append("select count(").append(colom).append(") as ").append(colom).append(" from ");
		sql.append(table);
		//whereがNの場合は取らない。
		if (!condition.equals("N")) {
			sql.append(" where ").append(condition);
		}
		System.out.println(sql.toString());
		return sql.toString();	
	}
	/** 追加する為にスペイサーを
	 * 追加する為にIDゲット
	 * */
	public String MaxSql(String colom,String table,String plus) {
		StringBuffer sql = new StringBuffer();
		// E.g. MaxSql("id","t","1") gives "select ifnull( max( id ) , 0 ) + 1 as id from t";
		// ifnull turns an empty table's null max into 0, so the result is 1. plus is inserted as
		// raw text.
		sql.append("select ifnull( max( ").append(colom).append(" ) , 0 ) + ");
		sql.append(plus).append(" as ").append(colom).append(" from ");
		sql.append(table);
		return sql.toString();
	}

	/** 全件取得
	 * */
	public String AllListSql(String[] colom,String table) {
		StringBuffer colomSql = new StringBuffer();
		//カラムの数だけ配列の数を
		for(int i=0; i<colom.length; i++) {
			if(i!=0) {
				colomSql.append(" , ");
			}
			colomSql.append(colom[i]);
		}
        StringBuffer sql = new StringBuffer();
        sql.append("select ");
        sql.append(colomSql.toString());
		sql.append(" from ");
		sql.append(table);
		System.out.println(sql.toString());
		return sql.toString();	
	}
	/** 全件取得
	 * */
	public String AllListSql(String[] colom,String table,String condition) {
		StringBuffer colomSql = new StringBuffer();
		//カラムの数だけ配列の数を
		for(int i=0; i<colom.length; i++){
			if(i!=0){
				colomSql.append(" , ");
			}
			colomSql.append(colom[i]);
		}
        StringBuffer sql = new StringBuffer();
       	sql.append("select ");
    	sql.append(colomSql.toString());
		sql.append(" from ");
		sql.append(table);
		//whereがNの場合は取らない。
		if(!condition.equals("N")){
			sql.append(" where ").append(condition);
		}
		return sql.toString();	
	}
	/** 全件取得
	 * */
	public String AllListSql(String[] colom,String table,String condition,String orderby) {
		StringBuffer colomSql = new StringBuffer();
		//カラムの数だけ配列の数を
		for(int i=0; i<colom.length; i++){
			if(i!=0){
				colomSql.append(" , ");
			}
			colomSql.append(colom[i]);
		}
        StringBuffer sql = new StringBuffer();
       	sql.append("select ");
    	sql.append(colomSql.toString());
		sql.append(" from ");
		sql.append(table);
		//whereがNの場合は取らない。
		if(!condition.equals("N")){
			sql.append(" where ").append(condition);
		}
		// Unlike condition, orderby has no "N" escape and is always appended.
		sql.append(" order by ");
		sql.append(orderby);
		return sql.toString();	
	}
	/** データ取得
	 * しますです */
    public String ReadSql(String[] colom,String table,String condition) {
		StringBuffer colomSql = new StringBuffer();
		//カラムの数だけ配列の数を
		for(int i=0; i<colom.length; i++){		
			if(i!=0){
				colomSql.append(" , ");
			}
			colomSql.append(colom[i]);
		}
		StringBuffer sql = new StringBuffer();
		sql.append("select ");
		sql.append(colomSql.toString());
		sql.append(" from ");
		sql.append(table);
		if(!condition.equals("N")){
			sql.append(" where ").append(condition);
		}
    	return sql.toString();
    }
	/** データ取得
	 * しますです */
    public String ReadSql(String[] colom,String table,String condition,String orderby) {
		StringBuffer colomSql = new StringBuffer();
		//カラムの数だけ配列の数を
		for(int i=0; i<colom.length; i++){		
			if(i!=0){
				colomSql.append(" , ");
			}
			colomSql.append(colom[i]);
		}
		StringBuffer sql = new StringBuffer();
		sql.append("select ");
		sql.append(colomSql.toString());
		sql.append(" from ");
		sql.append(table);
		if(!condition.equals("N")){
			sql.append(" where ").append(condition);
		}
		sql.append(" order by ");
		sql.append(orderby);
    	return sql.toString();
    }

    /** DBのバージョンでSQL文がかわるよ
     *(MySql) limit句でページングする場合
     * */
	public String PageSql(String pages,int max,int tonum,String[] colom,String table,String condition,String[] orderby,String ordercond) {
		StringBuffer sql = new StringBuffer();
		StringBuffer colomSql = new StringBuffer();
		//カラムの数だけ配列の数を
		for (int i = 0; i < colom.length; i++){		
			if (i != 0){
				colomSql.append(" , ");
			}
			colomSql.append(colom[i]);
		}
		int orderbyInt = orderby.length;
		int page = Ut.stoi(pages);
		// Pages are 1-based: pages "3" with max 20 gives start 40, so "limit 40 , 20" returns rows
		// 41 to 60.
		int start = max * (page - 1);
				
    	//SELECT句で使用するカラム（結合の場合は、JION句参照）
        sql.append("select ");
        sql.append(colomSql.toString());
        //FROM句
        sql.append(" from ").append(table);
		//whereがNの場合は取らない。
        if (!condition.equals("N")){
	        sql.append(" where ").append(condition);
	        }
        sql.append(" order by ");
        for (int i=0; i < orderbyInt; i++) {
        	if (i != 0) {
        		sql.append(" , ");
        		}
        	// One direction applies to every sort column, e.g. {"a","b"} with "desc" gives "order
        	// by a desc , b desc".
        	sql.append(orderby[i]).append(" ").append(ordercond);
        }
        sql.append(" limit ").append(start).append(" , ").append(max);
		return sql.toString();
		
	}
	
    /** DBのバージョンでSQL文がかわるよ
     * 空の文字列を返す
     * */
	public String PageSql(String pages,int max,int tonum,String[] top_colom,String[] colom,String table,String condition,String[] orderby,String ordercond) {
		// Returns an empty string whatever arguments are passed.
		StringBuffer sql = new StringBuffer();
		return sql.toString();
		
	}	
    /** DBのバージョンでSQL文がかわるよ
     * 空の文字列を返す
     * */
	public String PageSql(String pages,int max,int tonum,String[] colom,String query,String table,String condition,String[] orderby,String ordercond) {
		// Returns an empty string whatever arguments are passed.
		StringBuffer sql = new StringBuffer();
		return sql.toString();
		
	}
    /** DBのバージョンでSQL文がかわるよ
     * 空の文字列を返す
     * */
	public String PageSql(String pages,int max,int tonum,String[] top_colom,String[] colom,String query,String table,String condition,String[] orderby,String ordercond) {
		// Returns an empty string whatever arguments are passed.
		StringBuffer sql = new StringBuffer();
		return sql.toString();
		
	}	

	
}
