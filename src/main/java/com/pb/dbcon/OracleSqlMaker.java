/*
 * Builds Oracle SELECT statements as plain strings from column arrays, a table or inline query, a
 * raw WHERE fragment and ordering text, and returns them for the caller to run. Every method joins
 * columns with " , " and treats a condition of exactly "N" as no WHERE clause. Any other condition
 * is appended verbatim after " where ", and a null condition throws NullPointerException at the
 * equals check. The paging methods share one scheme: they compute the page's last row number,
 * fetch rows up to it in reverse, keep the page's rows from the top, and put them back in
 * ascending order.
 */
package com.pb.dbcon;

import com.pb.util.Ut;

public class OracleSqlMaker extends SqlMaker{
	/**
	 * Uses count(colom), which counts only rows where that column is non-null, and aliases the
	 * result with the column's own name so the caller reads it back under that name.
	 */
	public String TotalSql(String colom, String table, String condition)
	 {
		StringBuffer sql = new StringBuffer();
		
		sql.append("select count(").append(colom).append(") as ").append(colom).append(" from ");
		sql.append(table);

		// "N" means no where clause
		if ( !condition.equals("N") ) {
			sql.append(" where ").append(condition);
		}

		return sql.toString();
	 }

	/**
	 * NVL turns the null that max returns on an empty table into 0, so the result is then just
	 * plus. With plus "1" and a current max of 41 the row holds 42. plus goes in as SQL text, so
	 * it may be any numeric expression.
	 */
	public String MaxSql(String colom, String table, String plus) 
	 {
	
		StringBuffer sql = new StringBuffer();
		sql.append("select NVL( max( ").append(colom).append(" ) , 0 ) + ");	
		sql.append(plus).append(" as ").append(colom).append(" from ");
		sql.append(table);
	
		return sql.toString();
	
	 }
	
	
	 public String AllListSql(String[] colom, String table)
	 {
		StringBuffer colom_sql = new StringBuffer();
		// Columns are joined with " , " and no separator goes before the first, so {"id","name"}
		// becomes "select id , name from t".
		for (int i = 0; i < colom.length; i++ )
		 {
			if (i!=0)
			{
				colom_sql.append(" , ");
			}
			colom_sql.append(colom[i]);	
		}
	
		StringBuffer sql = new StringBuffer();
		sql.append("select ");
		sql.append(colom_sql.toString());
		sql.append(" from ");
		sql.append(table);	
		return sql.toString();
	
	 }
	
	 public String AllListSql(String[] colom, String table, String condition)
	 {
		StringBuffer colom_sql = new StringBuffer();
		for (int i = 0; i < colom.length; i++ )
		 {
			if (i!=0)
			{
				colom_sql.append(" , ");
			}
			colom_sql.append(colom[i]);	
		}
	
		StringBuffer sql = new StringBuffer();
		sql.append("select ");
		sql.append(colom_sql.toString());
		sql.append(" from ");
		sql.append(table);
		if ( !condition.equals("N") ) {
			sql.append(" where ").append(condition);
		}
		return sql.toString();
	
	 }
	
	 /**
	  * orderby is appended as given, so it carries its own direction, e.g. "reg_date desc , id".
	  * The ORDER BY is written even when condition is "N".
	  */
	 public String AllListSql(String[] colom, String table, String condition, String orderby)
	 {
		StringBuffer colom_sql = new StringBuffer();
		for (int i = 0; i < colom.length; i++ )
		 {
			if (i!=0)
			{
				colom_sql.append(" , ");
			}
			colom_sql.append(colom[i]);	
		}
	
		StringBuffer sql = new StringBuffer();
		sql.append("select ");
		sql.append(colom_sql.toString());
		sql.append(" from ");
		sql.append(table);
		if ( !condition.equals("N") ) {
			sql.append(" where ").append(condition);
		}
		sql.append(" order by ");
		sql.append(orderby);
		return sql.toString();
	    }
	
	
	 /**
	  * Produces the same text as the three-argument AllListSql.
	  */
	 public String ReadSql(String[] colom, String table, String condition) 
	 {
		StringBuffer colom_sql = new StringBuffer();
		for ( int i =0; i < colom.length ; i++ )
		 {
			if (i!=0)
			{
				colom_sql.append(" , ");
			}
			colom_sql.append(colom[i]);	
		}
		StringBuffer sql = new StringBuffer();
		sql.append("select ");
		sql.append(colom_sql.toString());
		sql.append(" from ");
		sql.append(table);
		if ( !condition.equals("N") ) {
			sql.append(" where ").append(condition);
		}
		
		return sql.toString();
	
	 }
	
	 /**
	  * Produces the same text as the four-argument AllListSql: orderby is raw text placed after
	  * the optional WHERE fragment.
	  */
	 public String ReadSql(String[] colom, String table, String condition, String orderby) 
	 {
		StringBuffer colom_sql = new StringBuffer();
		for ( int i =0; i < colom.length ; i++ )
		 {
			if (i!=0)
			{
				colom_sql.append(" , ");
			}
			colom_sql.append(colom[i]);	
		}
		StringBuffer sql = new StringBuffer();
		sql.append("select ");
		sql.append(colom_sql.toString());
		sql.append(" from ");
		sql.append(table);
		if ( !condition.equals("N") ) {
			sql.append(" where ").append(condition);
		}
        sql.append(" order by ");
        sql.append( orderby );
		return sql.toString();
   	 }

	 /**
	  * Pages without an ORDER BY in the inner select, so rownum follows the order in which rows
	  * are read, which the index hint below steers. colom is listed in both the outer and inner
	  * select, so entries must be names the inner select exposes.
	  */
	 public String PageSqlOra(String pages, int max, int tonum, String[] colom
			                ,String index, String table, String condition,String ordercond)
	 {
		StringBuffer sql = new StringBuffer();
		StringBuffer colom_sql = new StringBuffer();
		for ( int i=0; i < colom.length; i++ )
		 {
			if (i!=0)
			{
				colom_sql.append(" , ");
			}
			colom_sql.append(colom[i]);
		 }
	
		// Pages count from 1 here: page 1 gives start = max and covers rows 1 to max, while page 0
		// gives start 0 and no rows.
		int pageInt = Ut.stoi(pages);
		int start = max * pageInt;
		
		// the last page only holds the rows left over
		if (start > tonum)
		 {
			// Example: max 10, page 3, tonum 25 gives start 30, so max drops to 5 and the outer
			// query keeps rows 21 to 25 rather than 16 to 25. Past the last page, e.g. page 5, max
			// becomes 10 - 25 = -15, and rownum <= -15 matches nothing.
			max = max - (start - tonum);
		 } 
		
		sql.append("select ");
		sql.append(colom_sql.toString());
		sql.append(" from ( ");
		// ordercond is spliced into the hint name, so "asc" or "desc" gives Oracle's index_asc or
		// index_desc hint, which asks for the named index of table to be read in that direction.
		sql.append("select /*+ index_").append(ordercond).append("(").append(table).append(" ").append(index).append(") */ ");	
		sql.append(colom_sql.toString());
		sql.append(" , rownum as rnum from ").append(table);
		
		if (!condition.equals("N")) {
			// the condition is bracketed so that an OR in it stays inside the row limit
			sql.append(" where (").append(condition).append(")");
			// The inner select stops at rownum <= start and sorts those rows descending, so the
			// outer rownum <= max keeps the last max rows of the range. The final order by rnum
			// restores ascending order: with start 30 and max 10, the inner yields rnum 30 down to
			// 1, and the outer keeps 30 to 21 and returns 21 to 30.
			sql.append(" and rownum <= ").append(start).append(" order by rnum desc) A ");
			sql.append(" where rownum <= ").append(max).append(" order by rnum");
		} else {
			sql.append(" where rownum <= ").append(start).append(" order by rnum desc) A ");
			sql.append(" where rownum <= ").append(max).append(" order by rnum");
		}
		return sql.toString();
	 }

	 /**
	  * Sorts in the innermost select and numbers the sorted rows with rownum in the middle select,
	  * because Oracle assigns rownum before ORDER BY within a single select. It then cuts the page
	  * out as PageSqlOra does. Each colom entry is selected again from subqueries A and B, so
	  * entries must be names those subqueries expose, such as plain column names.
	  */
	 public String PageSql(String pages , int max , int tonum , String[] colom
				     , String table , String condition , String[] orderby , String ordercond) 
	 {
		StringBuffer sql = new StringBuffer();
		StringBuffer colom_sql = new StringBuffer();
		for ( int i=0; i < colom.length ; i++)	{
			if (i!=0)
			{
				colom_sql.append(" , ");
			}
			colom_sql.append(colom[i]);
		 }
		int orderbyInt = orderby.length;
		int pageInt = Ut.stoi(pages);
		int start = max * pageInt;
		
		if (start > tonum){
			// Same last-page trim as PageSqlOra: max 20, page 2, tonum 31 gives start 40 and max
			// 11, which covers rows 21 to 31.
			max = max - (start - tonum);
		 }
		
		sql.append("select ");
		sql.append(colom_sql.toString());
		sql.append(" from ( ");
		
		sql.append("select ");
		sql.append(colom_sql.toString());
		sql.append(" , rownum as rnum from ( ");
		
		sql.append("select ");
		sql.append(colom_sql.toString());
		sql.append(" from ").append(table);
		if ( !condition.equals("N") ) {
		sql.append(" where ").append(condition);
		}
		
		sql.append(" order by ");
		
		// Every orderby column gets the same ordercond, so {"reg_date","id"} with "desc" yields
		// "order by reg_date desc , id desc". orderby needs at least one entry because " order by
		// " is always written.
		for (int i = 0; i < orderbyInt; i++) {
			if (i!=0) {
				sql.append(" , ");
			}
			sql.append(orderby[i]).append(" ").append(ordercond);
		}
		sql.append(" ) A ");
	
		// B's rows come out in descending rnum order, so the outer rownum <= max takes the page
		// from the end of the range, and order by rnum puts it back in ascending order.
		sql.append(" where rownum <= ").append(start).append(" order by rnum desc) B ");
		sql.append(" where rownum <= ").append(max).append(" order by rnum");
				
		return sql.toString();
	 }

	 /**
	  * Same as the previous PageSql, except that the outermost select lists top_colom instead of
	  * colom. That list can name a subset of colom or rnum, the row's position in the sorted
	  * result.
	  */
	 public String PageSql(String pages , int max , int tonum , String[] top_colom
				     , String[] colom, String table , String condition , String[] orderby , String ordercond)
	 {
		StringBuffer sql = new StringBuffer();
		
		StringBuffer top_colom_sql = new StringBuffer();
		for ( int i=0; i < top_colom.length; i++ )
		 {
			if (i!=0)
			{
				top_colom_sql.append(" , ");
			}
			top_colom_sql.append(top_colom[i]);
		 }
	
		StringBuffer colom_sql = new StringBuffer();
		for ( int i=0; i < colom.length; i++ )
		 {
			if (i!=0)
			{
				colom_sql.append(" , ");
			}
			colom_sql.append(colom[i]);
		 }
	
		int orderbyInt = orderby.length;
		int pageInt = Ut.stoi(pages);
		int start = max * pageInt;
		
		if (start > tonum)
		 {
			max = max - (start - tonum);
		 }
	
		sql.append("select ");
		sql.append(top_colom_sql.toString());
		sql.append(" from ( ");
		
		sql.append("select ");
		sql.append(colom_sql.toString());
		sql.append(" , rownum as rnum from ( ");
		
		sql.append("select ");
		sql.append(colom_sql.toString());
		sql.append(" from ").append(table);
		if ( !condition.equals("N") ) {
			sql.append(" where ").append(condition);
		}
		
		sql.append(" order by ");
		
		for (int i=0; i < orderbyInt; i++) {
			if (i!=0) {
				sql.append(" , ");
			}
		
			sql.append(orderby[i]).append(" ").append(ordercond);
		
		}
		
		sql.append(" ) A ");
	
		sql.append(" where rownum <= ").append(start).append(" order by rnum desc) B ");	
		
		sql.append(" where rownum <= ").append(max).append(" order by rnum");
		
		return sql.toString();
	}
	
	
	 /**
	  * Pages over an inline query instead of a table: query is wrapped as derived table C, and
	  * condition and orderby are applied to it, so both must use the names that query's select
	  * list produces.
	  */
	 public String PageSql(String pages, int max, int tonum, String[] colom
		                 , String query, String table, String condition, String[] orderby, String ordercond)	
	 {
		StringBuffer sql = new StringBuffer();
		StringBuffer colom_sql = new StringBuffer();
		for (int i=0; i < colom.length ; i++ )	
		 {
			if (i!=0)
			{
				colom_sql.append(" , ");
			}
			colom_sql.append(colom[i]);
		 }
		
		int orderbyInt = orderby.length;
		int pageInt = Ut.stoi(pages);
		int start = max * pageInt;
		
		if (start > tonum) {
			max = max - (start - tonum);
		}
	
		sql.append("select ");
		sql.append(colom_sql.toString());
		sql.append(" from ( ");
		
		sql.append("select ");
		sql.append(colom_sql.toString());
		sql.append(" , rownum as rnum from ( ");
		
		sql.append("select ");
		sql.append(colom_sql.toString());
		sql.append(" from  ( ").append(query).append(" ) C ");
		
		if ( !condition.equals("N") ) {
			sql.append(" where ").append(condition);
		}
		
		sql.append(" order by ");
		
		for (int i=0; i < orderbyInt; i++) {
			if (i!=0) {
				sql.append(" , ");
			}
			sql.append(orderby[i]).append(" ").append(ordercond);
		}
		
		sql.append(" ) A ");
		sql.append(" where rownum <= ").append(start).append(" order by rnum desc) B ");
		sql.append(" where rownum <= ").append(max).append(" order by rnum");
		
		return sql.toString();
	 }
	

	 /**
	  * Combines the two previous forms: rows come from query wrapped as C, and only the outermost
	  * select uses top_colom.
	  */
	 public String PageSql(String pages, int max, int tonum, String[] top_colom
                         , String[] colom, String query, String table, String condition, String[] orderby, String ordercond)
    {

        StringBuffer sql = new StringBuffer();

        StringBuffer top_colom_sql = new StringBuffer();
        for ( int i=0; i < top_colom.length; i++ ) {
            if (i!=0)
            {
                top_colom_sql.append(" , ");
            }
            top_colom_sql.append(top_colom[i]);
         }

        StringBuffer colom_sql = new StringBuffer();
        for ( int i=0; i < colom.length; i++ ) {
            if (i!=0) {
                colom_sql.append(" , ");
            }
            colom_sql.append(colom[i]);
         }

        int orderbyInt = orderby.length;
        int pageInt = Ut.stoi(pages);
        int start = max * pageInt;

        if (start > tonum) {
            max = max - (start - tonum);
         }

        sql.append("select ");
        sql.append(top_colom_sql.toString());
        sql.append(" from ( ");

        sql.append("select ");
        sql.append(colom_sql.toString());
        sql.append(" , rownum as rnum from ( ");

        sql.append("select ");
        sql.append(colom_sql.toString());
        sql.append(" from  ( ").append(query).append(" ) C ");

        if ( !condition.equals("N") ) {
            sql.append(" where ").append(condition);
        }

        sql.append(" order by ");

        for (int i=0; i < orderbyInt; i++) {
            if (i!=0) {
                sql.append(" , ");
            }
        
            sql.append(orderby[i]).append(" ").append(ordercond);
        
        }
        
        sql.append(" ) A ");
        sql.append(" where rownum <= ").append(start).append(" order by rnum desc) B ");

        sql.append(" where rownum <= ").append(max).append(" order by rnum");


        return sql.toString();
    }

}
