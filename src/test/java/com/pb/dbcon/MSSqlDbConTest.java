package com.pb.dbcon;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;

/** MSSqlDbCon and MSSqlMaker on H2 in SQL Server mode, which stands in for SQL Server. */
class MSSqlDbConTest extends DbConCases {

    static class Subject extends MSSqlDbCon implements NamedDb {
    }

    private static final DataSource MSSQL = Jndi.h2("mssql", "MSSQLServer");

    DataSource dataSource() {
        return MSSQL;
    }

    Db db() {
        return new Subject();
    }

    SqlMaker maker() {
        return new MSSqlMaker();
    }

    @Test
    void otherPageSqlForms() {
        assertOtherPageSqlForms();
    }

    @Test
    void overloadsTakeTheDataSourceName() throws Exception {
        assertNamedOverloads(new Subject());
    }
}
