package com.pb.dbcon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;

/** MSSqlDbCon and MSSqlMaker on H2 in SQL Server mode, which stands in for SQL Server. */
class MSSqlDbConTest extends DbConCases {

    static class Subject extends MSSqlDbCon implements Db {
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
        Jndi.bind("jdbc/other", dataSource());
        Subject db = new Subject();
        db.dbSelup(1, "select id from pb_item where id < 3", "jdbc/other");
        assertEquals(2, db.getNum());
        db.dbSelup(1, sql("select id from pb_item", "select id from pb_item where id = 1"), "jdbc/other");
        assertEquals(25, db.getvNum(0));
        assertFalse(db.dbSelup(2, sql("delete from pb_item", "delete from no_such_table"), "jdbc/other"));
        db.getTranFilter("jdbc/other");
        db.dbSelupTran("delete from pb_item where id = 1");
        db.TranCommit();
        assertEquals(24, ids("select id from pb_item").length);
        db.dbSelup(2, "delete from pb_item", "jdbc/other");
        assertEquals(0, ids("select id from pb_item").length);
    }
}
