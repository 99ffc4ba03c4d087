/*
 * Builds SQL Server query text as plain strings. The queries count rows, take the next key from a
 * column maximum, list rows with an optional filter and sort, and fetch one page of rows through
 * nested TOP subqueries. Each method joins its column array with " , " and adds a where clause
 * unless the condition is the literal "N". It then prints the finished SQL to standard output and
 * returns it; no method runs the query or keeps state between calls. The paging methods take as
 * tonum the row count, which the caller obtains by running the TotalSql query first.
 */
package com.pb.dbcon;

import com.pb.util.Ut;

/**
* MS SQL ServerのSQL生成クラスです。
* 下記の関数を使用するので、使用できるか確認してください。
*
* isnull( max( カラム名 ) , 0 )
*
**/

public class MSSqlMaker extends SqlMaker{

    
    /**
    * 全データのカウント件数取得用SQLを生成します。
    *
    * @param colom データの件数を取得するカラムを指定します。
    * @param table 問い合わせに使用するテーブルを指定します。
    * @param condition データ取得の条件を指定します。無い場合は"N"を指定します。
    **/
    public String TotalSql( String colom , String table , String condition ){
	
	// The counted column name is reused as the alias of the count. For example, colom "id", table
	// "users" and condition "N" yield select count(id) as id from users.
	StringBuffer sql = new StringBuffer();
	sql.append( "select count(" ).append( colom ).append( ") as " ).append( colom ).append( " from " );
	sql.append( table );
	// Only the exact string "N" means no filter; any other value is appended verbatim after where.
	// A null condition throws NullPointerException from equals.
	if( !condition.equals( "N" ) ){
	    sql.append( " where " ).append( condition );
	}
	// Every method here writes its SQL to standard output before returning the same text.
	System.out.println( sql.toString() );
	return sql.toString();
    }

    
    /**
    * 主キーを生成させるための最大値取得用SQLを生成します。
    * 最大値にはplusで指定した値が加算されます。データが無い場合は0が最大値になります。
    *
    * @param colom MAXの値を取得する主キーのカラムを指定します。
    * @param table 問い合わせに使用するテーブルを指定します。
    * @param plus MAXの値に加算する数値を指定します。
    **/
    public String MaxSql( String colom , String table , String plus ){
	StringBuffer sql = new StringBuffer();
	// isnull turns the max of an empty table into 0, so an empty table yields just the plus value.
	// A table whose largest key is 41, with plus "1", yields 42.
	sql.append( "select isnull( max( " ).append( colom ).append( " ) , 0 ) + " );
	// plus is inserted as raw SQL text, not as a number, so it must already be a valid SQL
	// expression.
	sql.append( plus ).append( " as " ).append( colom ).append( " from " );
	sql.append( table );
	System.out.println( sql.toString() );
	return sql.toString();
    }

    
    /**
    * 選択したカラムの全データ取得用SQLを生成します。
    * 
    * @param colom 取得するカラムを指定します。
    * @param table 問い合わせに使用するテーブルを指定します。
    **/
    public String AllListSql( String[] colom , String table ){
	
	// Columns are joined with " , " only between entries. An empty array produces an empty select
	// list, giving "select  from table".
	StringBuffer colomSql = new StringBuffer();
	for( int i = 0 ; i < colom.length ; i++ ){
	    if( i != 0 ){
		colomSql.append( " , " );
	    }
	    colomSql.append( colom[i] );
	}
	StringBuffer sql = new StringBuffer();
	sql.append( "select " ).append( colomSql.toString() ).append( " from " ).append( table );
	System.out.println( sql.toString() );
	return sql.toString();
    }

    
    /**
    * 選択したカラムの全データ取得用SQLを生成します。
    * 
    * @param colom 取得するカラムを指定します。
    * @param table 問い合わせに使用するテーブルを指定します。
    * @param condition データ取得の条件を指定します。無い場合は"N"を指定します。
    **/
    public String AllListSql( String[] colom , String table , String condition ){
	StringBuffer colomSql = new StringBuffer();
	for( int i = 0 ; i < colom.length ; i++ ){
	    if( i != 0 ){
		colomSql.append( " , " );
	    }
	    colomSql.append( colom[i] );
	}
	StringBuffer sql = new StringBuffer();
	sql.append( "select " ).append( colomSql.toString() ).append( " from " ).append( table );
	// Same filter rule as TotalSql: "N" suppresses the where clause and anything else is appended
	// unchanged.
	if( !condition.equals( "N" ) ){
	    sql.append( " where " ).append( condition );
	}
	System.out.println( sql.toString() );
	return sql.toString();

    }

    
    /**
    * 選択したカラムの全データ取得用SQLを生成します。
    * 
    * @param colom 取得するカラムを指定します。
    * @param table 問い合わせに使用するテーブルを指定します。
    * @param condition データ取得の条件を指定します。無い場合は"N"を指定します。
    * @param orderby 結果の並び替える基準とするカラムを指定します。複数ある場合は順に","で区切ります。
    **/
    public String AllListSql( String[] colom , String table , String condition , String orderby ){
	StringBuffer colomSql = new StringBuffer();
	for( int i = 0 ; i < colom.length ; i++ ){
	    if( i != 0 ){
		colomSql.append( " , " );
	    }
	    colomSql.append( colom[i] );
	}
	StringBuffer sql = new StringBuffer();
	sql.append( "select " ).append( colomSql.toString() ).append( " from " ).append( table );
	if( !condition.equals( "N" ) ){
	    sql.append( " where " ).append( condition );
	}
	// The order by clause is written whatever orderby holds, so the caller must pass at least one
	// column, already comma separated if there are several.
	sql.append( " order by " );
	sql.append( orderby );
	System.out.println( sql.toString() );
	return sql.toString();

    }

    
    /**
    * 選択したカラムの全データ取得用SQLを生成します。
    * 
    * @param colom 取得するカラムを指定します。
    * @param table 問い合わせに使用するテーブルを指定します。
    * @param condition データ取得の条件を指定します。無い場合は"N"を指定します。
    **/
    public String ReadSql( String[] colom , String table , String condition ){
	// Builds exactly the same text as the three-argument AllListSql: a select list, the table and
	// an optional where clause.
	StringBuffer colomSql = new StringBuffer();
	for( int i = 0 ; i < colom.length ; i++ ){
	    if( i != 0 ){
		colomSql.append( " , " );
	    }
	    colomSql.append( colom[i] );
	}
	StringBuffer sql = new StringBuffer();
	sql.append( "select " ).append( colomSql.toString() ).append( " from " ).append( table );
	if( !condition.equals( "N" ) ){
	    sql.append( " where " ).append( condition );
	}
	System.out.println( sql.toString() );
	return sql.toString();
    }

    
    /**
    * 選択したカラムの全データ取得用SQLを生成します。
    *
    * @param colom 取得するカラムを指定します。
    * @param table 問い合わせに使用するテーブルを指定します。
    * @param condition データ取得の条件を指定します。無い場合は"N"を指定します。
    * @param orderby 結果の並び替える基準とするカラムを指定します。複数ある場合は順に","で区切ります。
    **/
    public String ReadSql( String[] colom , String table , String condition , String orderby ){
	StringBuffer colomSql = new StringBuffer();
	for( int i = 0 ; i < colom.length ; i++ ){
	    if( i != 0 ){
		colomSql.append( " , " );
	    }
	    colomSql.append( colom[i] );
	}
	StringBuffer sql = new StringBuffer();
	sql.append( "select " ).append( colomSql.toString() ).append( " from " ).append( table );
	if( !condition.equals( "N" ) ){
	    sql.append( " where " ).append( condition );
	}
	// As in the four-argument AllListSql, orderby is appended raw and must not be empty.
	sql.append( " order by " );
	sql.append( orderby );
	System.out.println( sql.toString() );
	return sql.toString();
    }

    /**
    * 基本的な全データを制限枠で取得してくるSQLを生成します。
    *
    * @param pages 取得するページ番号を指定します。
    * @param max 1ページに表示する制限件数を代入して下さい。
    * @param tonum 制限件数が少なくなる終端付近のページで使用します。全件数取得SQLで出てきたカウントの値を入れてください。
    * @param colom 取得対象とするカラムを指定します。
    * @param table 取得するテーブル名を指定します。
    * @param condition 検索条件を指定します。無い場合の設定は"N"です。
    * @param orderby ソートするカラムを配列型にして指定して下さい。複数からのソートも可能です。
    * @param ordercond ASCかDESCを指定します。
    *
    * 返り値 = 結果SQL(String)
    **/
    public String PageSql( String pages , int max , int tonum , String[] colom , String table , String condition , String[] orderby , String ordercond ){
	// Pages by nesting three selects. The innermost takes the first start rows in ordercond order.
	// The middle one takes the last max of those by sorting with convertCondition(ordercond). The
	// outer one restores ordercond order.
	StringBuffer sql = new StringBuffer();
	StringBuffer colomSql = new StringBuffer();
	for( int i = 0 ; i < colom.length ; i++ ){
	    if( i != 0 ){
		colomSql.append( " , " );
	    }
	    colomSql.append( colom[i] );
	}
	// The same orderby array drives all three order by clauses, so it must hold at least one
	// column.
	int orderbyInt = orderby.length;
	int page = Ut.stoi( pages );
	// start is the count of rows up to and including the requested page, so page 1 covers rows 1
	// to max. With max 10 and page 3, start is 30.
	int start = max*page;
	if( start > tonum ){
	    // On the last, short page the row count shrinks to what remains. With max 10, page 3 and
	    // tonum 25, start 30 exceeds 25, so max becomes 10 - 5 = 5. A positive result needs tonum
	    // above start - max.
	    max = max - ( start - tonum );
	}
	sql.append( "select " ).append( colomSql.toString() ).append( " from " );
	// The middle select reads from derived table A below and keeps max rows.
	sql.append( "( select top " ).append( max ).append( " " ).append( colomSql.toString() ).append( " from " );
	// The innermost select reads straight from the table and keeps start rows. The where clause
	// and the first order by apply here.
	sql.append( "( select top " ).append( start ).append( " " ).append( colomSql.toString() ).append( " from " ).append( table );
	if( !condition.equals( "N" ) ){
	    sql.append( " where " ).append( condition );
	}
	sql.append( " order by " );
	for( int i = 0 ; i < orderbyInt ; i++ ){
	    if( i != 0 )sql.append( " , " );
	    // Each sort column gets the same direction, for example orderby {"a","b"} with ASC gives
	    // "a ASC , b ASC".
	    sql.append( orderby[i] ).append( " " ).append( ordercond );
	}
	// SQL Server requires an alias on a derived table, hence "as A" here and "as B" on the middle
	// select.
	sql.append( " ) as A ");
	sql.append( " order by " );
	for( int i = 0 ; i < orderbyInt ; i++ ){
	    if( i != 0 )sql.append( " , " );
	    // The middle sort uses whatever convertCondition returns for ordercond. That direction
	    // decides which max rows of A the TOP keeps.
	    sql.append( orderby[i] ).append( " " ).append( convertCondition( ordercond ) );
	}
	sql.append( " ) as B order by " );
	for( int i = 0 ; i < orderbyInt ; i++ ){
	    if( i != 0 )sql.append( " , " );
	    // The outer sort repeats the caller's direction so the page comes back in ordercond order.
	    sql.append( orderby[i] ).append( " " ).append( ordercond );
	}
	System.out.println( sql.toString() );
	return sql.toString();
    }


    /**
    * 基本的な全データを制限枠で取得してくるSQLを生成します。
    *
    * @param pages 取得するページ番号を指定します。
    * @param max 1ページに表示する制限件数を代入して下さい。
    * @param tonum 制限件数が少なくなる終端付近のページで使用します。全件数取得SQLで出てきたカウントの値を入れてください。
    * @param top_colom 結果として取得するカラムを指定します。
    * @param colom 結果を取得するまでに必要なカラムを指定します。
    * @param table 取得するテーブル名を指定します。
    * @param condition 検索条件を指定します。無い場合の設定は"N"です。
    * @param orderby ソートするカラムを配列型にして指定して下さい。複数からのソートも可能です。
    * @param ordercond ASCかDESCを指定します。
    *
    * 返り値 = 結果SQL(String)
    **/
    public String PageSql( String pages , int max , int tonum , String[] top_colom , String[] colom , String table , String condition , String[] orderby , String ordercond ){
	// Works like the first PageSql, except the outermost select lists top_colom instead of colom.
	StringBuffer sql = new StringBuffer();
	StringBuffer top_colomSql = new StringBuffer();
	for( int i = 0 ; i < top_colom.length ; i++ ){
	    if( i != 0 ){
		top_colomSql.append( " , " );
	    }
	    top_colomSql.append( top_colom[i] );
	}
	StringBuffer colomSql = new StringBuffer();
	for( int i = 0 ; i < colom.length ; i++ ){
	    if( i != 0 ){
		colomSql.append( " , " );
	    }
	    colomSql.append( colom[i] );
	}
	int orderbyInt = orderby.length;
	int page = Ut.stoi( pages );
	int start = max*page;
	// Same short-page adjustment as above: max shrinks by the amount start passes tonum.
	if( start > tonum ){
	    max = max - ( start - tonum );
	}
	// top_colom is selected from derived table B, so each entry must be a column that colom
	// exposes.
	sql.append( "select " ).append( top_colomSql.toString() ).append( " from " );
	sql.append( "( select top " ).append( max ).append( " " ).append( colomSql.toString() ).append( " from " );
	sql.append( "( select top " ).append( start ).append( " " ).append( colomSql.toString() ).append( " from " ).append( table );
	if( !condition.equals( "N" ) ){
	    sql.append( " where " ).append( condition );
	}
	sql.append( " order by " );
	for( int i = 0 ; i < orderbyInt ; i++ ){
	    if( i != 0 )sql.append( " , " );
	    sql.append( orderby[i] ).append( " " ).append( ordercond );
	}
	sql.append( " ) as A ");
	sql.append( " order by " );
	for( int i = 0 ; i < orderbyInt ; i++ ){
	    if( i != 0 )sql.append( " , " );
	    sql.append( orderby[i] ).append( " " ).append( convertCondition( ordercond ) );
	}
	sql.append( " ) as B order by " );
	for( int i = 0 ; i < orderbyInt ; i++ ){
	    if( i != 0 )sql.append( " , " );
	    sql.append( orderby[i] ).append( " " ).append( ordercond );
	}
	System.out.println( sql.toString() );
	return sql.toString();
    }

    /**
    * 基本的な全データを制限枠で取得してくるSQLを生成します。
    *
    * @param pages 取得するページ番号を指定します。
    * @param max 1ページに表示する制限件数を代入して下さい。
    * @param tonum 制限件数が少なくなる終端付近のページで使用します。全件数取得SQLで出てきたカウントの値を入れてください。
    * @param colom 取得対象とするカラムを指定します。
    * @param query 結果を取得するまでに必要なもう一つの問い合わせSQLを生成して指定します。
    * @param table 取得するテーブル名を指定します。
    * @param condition 検索条件を指定します。無い場合の設定は"N"です。
    * @param orderby ソートするカラムを配列型にして指定して下さい。複数からのソートも可能です。
    * @param ordercond ASCかDESCを指定します。
    *
    * 返り値 = 結果SQL(String)
    **/
    public String PageSql( String pages , int max , int tonum , String[] colom , String query , String table , String condition , String[] orderby , String ordercond ){
	// Works like the first PageSql, but the innermost select reads from the caller's query instead
	// of the table parameter.
	StringBuffer sql = new StringBuffer();
	StringBuffer colomSql = new StringBuffer();
	for( int i = 0 ; i < colom.length ; i++ ){
	    if( i != 0 ){
		colomSql.append( " , " );
	    }
	    colomSql.append( colom[i] );
	}
	int orderbyInt = orderby.length;
	int page = Ut.stoi( pages );
	int start = max*page;
	// Same last-page reduction of max as in the other PageSql overloads.
	if( start > tonum ){
	    max = max - ( start - tonum );
	}
	sql.append( "select " ).append( colomSql.toString() ).append( " from " );
	sql.append( "( select top " ).append( max ).append( " " ).append( colomSql.toString() ).append( " from " );
	sql.append( "( select top " ).append( start ).append( " " ).append( colomSql.toString() ).append( " from " );
	// query is wrapped as derived table C, so the condition and the sort columns refer to C's
	// output columns, and query itself needs no alias.
	sql.append( " ( " ).append( query ).append( " ) C " );
	if( !condition.equals( "N" ) ){
	    sql.append( " where " ).append( condition );
	}
	sql.append( " order by " );
	for( int i = 0 ; i < orderbyInt ; i++ ){
	    if( i != 0 )sql.append( " , " );
	    sql.append( orderby[i] ).append( " " ).append( ordercond );
	}
	sql.append( " ) as A ");
	sql.append( " order by " );
	for( int i = 0 ; i < orderbyInt ; i++ ){
	    if( i != 0 )sql.append( " , " );
	    sql.append( orderby[i] ).append( " " ).append( convertCondition( ordercond ) );
	}
	sql.append( " ) as B order by " );
	for( int i = 0 ; i < orderbyInt ; i++ ){
	    if( i != 0 )sql.append( " , " );
	    sql.append( orderby[i] ).append( " " ).append( ordercond );
	}
	System.out.println( sql.toString() );
	return sql.toString();
    }

    /**
    * 基本的な全データを制限枠で取得してくるSQLを生成します。
    *
    * @param pages 取得するページ番号を指定します。
    * @param max 1ページに表示する制限件数を代入して下さい。
    * @param tonum 制限件数が少なくなる終端付近のページで使用します。全件数取得SQLで出てきたカウントの値を入れてください。
    * @param top_colom 結果として取得するカラムを指定します。
    * @param colom 結果を取得するまでに必要なカラムを指定します。
    * @param query 結果を取得するまでに必要なもう一つの問い合わせSQLを生成して指定します。
    * @param table 取得するテーブル名を指定します。
    * @param condition 検索条件を指定します。無い場合の設定は"N"です。
    * @param orderby ソートするカラムを配列型にして指定して下さい。複数からのソートも可能です。
    * @param ordercond ASCかDESCを指定します。
    *
    * 返り値 = 結果SQL(String)
    **/
    public String PageSql( String pages , int max , int tonum , String[] top_colom , String[] colom , String query , String table , String condition , String[] orderby , String ordercond ){
	// Combines both variants: the outer select lists top_colom, and the innermost select reads
	// from query wrapped as C.
	StringBuffer sql = new StringBuffer();
	StringBuffer top_colomSql = new StringBuffer();
	for( int i = 0 ; i < top_colom.length ; i++ ){
	    if( i != 0 ){
		top_colomSql.append( " , " );
	    }
	    top_colomSql.append( top_colom[i] );
	}
	StringBuffer colomSql = new StringBuffer();
	for( int i = 0 ; i < colom.length ; i++ ){
	    if( i != 0 ){
		colomSql.append( " , " );
	    }
	    colomSql.append( colom[i] );
	}
	int orderbyInt = orderby.length;
	int page = Ut.stoi( pages );
	int start = max*page;
	if( start > tonum ){
	    max = max - ( start - tonum );
	}
	// top_colom must be drawn from the columns colom exposes through B.
	sql.append( "select " ).append( top_colomSql.toString() ).append( " from " );
	sql.append( "( select top " ).append( max ).append( " " ).append( colomSql.toString() ).append( " from " );
	sql.append( "( select top " ).append( start ).append( " " ).append( colomSql.toString() ).append( " from " );
	// The condition that follows filters the rows of C, not the table parameter.
	sql.append( " ( " ).append( query ).append( " ) C " );
	if( !condition.equals( "N" ) ){
	    sql.append( " where " ).append( condition );
	}
	sql.append( " order by " );
	for( int i = 0 ; i < orderbyInt ; i++ ){
	    if( i != 0 )sql.append( " , " );
	    sql.append( orderby[i] ).append( " " ).append( ordercond );
	}
	sql.append( " ) as A ");
	sql.append( " order by " );
	for( int i = 0 ; i < orderbyInt ; i++ ){
	    if( i != 0 )sql.append( " , " );
	    // The middle level again sorts by convertCondition(ordercond) before the outer level
	    // re-sorts by ordercond.
	    sql.append( orderby[i] ).append( " " ).append( convertCondition( ordercond ) );
	}
	sql.append( " ) as B order by " );
	for( int i = 0 ; i < orderbyInt ; i++ ){
	    if( i != 0 )sql.append( " , " );
	    sql.append( orderby[i] ).append( " " ).append( ordercond );
	}
	System.out.println( sql.toString() );
	return sql.toString();
    }

}
