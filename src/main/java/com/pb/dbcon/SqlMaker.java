/*
 * Declares the SQL-string builders that a database-specific subclass such as OracleSqlMaker must
 * supply, plus one shared helper that reverses a sort direction. The class and its abstract
 * methods have package access, so subclasses belong in com.pb.dbcon. An implementation may widen
 * them to public, as OracleSqlMaker does.
 */
package com.pb.dbcon;


abstract class SqlMaker {


  abstract String  AllListSql(String[] colom
                            , String table);

  abstract String  AllListSql(String[] colom
                            , String table
                            , String condition);

  abstract String  AllListSql(String[] colom
                            , String table
                            , String condition
                            , String orderby);

  abstract String   TotalSql(String colom
                            , String table
                            , String condition);
  
  abstract String    MaxSql(String colom
                            , String table
                            , String plus);


  abstract String   ReadSql(String[] colom
                            , String table
                            , String condition);
                           
  abstract String   ReadSql(String[] colom
                            , String table
                            , String condition
                            , String orderby);

  /**
   * The four PageSql overloads differ by an extra top_colom array for the outermost select list
   * and an extra query string used as the row source. The two nine-parameter forms are told apart
   * only by the fifth parameter, String[] versus String.
   */
  abstract String   PageSql(String pages
                            , int max
                            , int tonum
                            , String[] colom
                            , String table
                            , String condition
                            , String[] orderby
                            , String ordercond);

  abstract String   PageSql(String pages
                            , int max
                            , int tonum
                            , String[] top_colom
                            , String[] colom
                            , String table
                            , String condition
                            , String[] orderby
                            , String ordercond);

  abstract String   PageSql(String pages
                            , int max
                            , int tonum
                            , String[] colom
                            , String query
                            , String table
                            , String condition
                            , String[] orderby
                            , String ordercond);

  abstract String   PageSql(String pages
                            , int max
                            , int tonum
                            , String[] top_colom
                            , String[] colom
                            , String query
                            , String table
                            , String condition
                            , String[] orderby
                            , String ordercond);
  
  


  /**
   * Turns DESC into ASC and ASC into DESC, matching only all-upper or all-lower spellings.
   * Anything else, such as "Asc" or "N", gives an empty string, and null throws
   * NullPointerException.
   */
  public String convertCondition(String condition)
   {

        String result = "";

        if (condition.equals("DESC")||condition.equals("desc"))
         {
            result = "ASC";
         }

        if (condition.equals("ASC") || condition.equals("asc"))
         {
            result = "DESC";
         }



        return result;

   }

}
