/*
 * Runs the shared DbConCases against OracleSqlDbCon on an in-memory H2 database in Oracle mode,
 * reached through OracleServerDataSource. It also checks rownum paging from OracleSqlMaker and
 * CLOB writes through dbSelupClub. The CLOB cases drop and recreate pb_doc on the same database
 * before they run.
 */
package com.pb.dbcon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.util.Arrays;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;

import standin.oracle.OracleServerDataSource;

/** OracleSqlDbCon and OracleSqlMaker on the Oracle stand-in: H2 in Oracle mode. */
class OracleSqlDbConTest extends DbConCases {

    static class Subject extends OracleSqlDbCon implements Db {
    }

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes, so
     * tables persist from one test to the next within the JVM.
     */
    private static final DataSource ORACLE =
            new OracleServerDataSource("jdbc:h2:mem:oracle;MODE=Oracle;DB_CLOSE_DELAY=-1");

    DataSource dataSource() {
        return ORACLE;
    }

    Db db() {
        return new Subject();
    }

    SqlMaker maker() {
        return new OracleSqlMaker();
    }

    @Test
    void otherPageSqlForms() {
        assertOtherPageSqlForms();
    }

    @Test
    void pageSqlOraPagesByRownum() {
        OracleSqlMaker maker = new OracleSqlMaker();
        // Page p of size n gives rows (p-1)*n+1 to min(p*n, total) in ascending key order. So page
        // 2 of 25 is ids 11 to 20, and page 3 is the partial 21 to 25.
        assertTrue(Arrays.equals(range(11, 20), ids(maker.PageSqlOra("2", 10, 25, COLUMNS, "pb_item_pk", "pb_item", "N", "asc"))));
        assertTrue(Arrays.equals(range(21, 25), ids(maker.PageSqlOra("3", 10, 25, COLUMNS, "pb_item_pk", "pb_item", "N", "asc"))));
        // With a filter the window is taken over the matching rows only. Adding "or id = 1" puts
        // id 1 first, shifting page 2 down by one, from 16..25 to 15..24.
        assertTrue(Arrays.equals(range(16, 25), ids(maker.PageSqlOra("2", 10, 20, COLUMNS, "pb_item_pk", "pb_item", "price > 50", "asc"))));
        assertTrue(Arrays.equals(range(15, 24), ids(maker.PageSqlOra("2", 10, 21, COLUMNS, "pb_item_pk", "pb_item", "price > 50 or id = 1", "asc"))));
    }

    @Test
    void aFailedClobUploadIsRolledBack() throws Exception {
        Jndi.exec(ORACLE, "drop table if exists pb_doc", "create table pb_doc (id int primary key, body clob)");
        try (Connection real = ORACLE.getConnection()) {
            Jndi.bind("jdbc/paragon", pooled(real));
            Subject db = new Subject();
            // The insert succeeds, but the select for the CLOB fails on a missing table, so the
            // call returns false.
            assertFalse(db.dbSelupClub("insert into pb_doc (id, body) values (1, empty_clob())",
                    "select body from no_such_table", "text"));
            // No row is found afterwards, which shows the insert from the failed call was rolled
            // back as well.
            assertTrue(db.dbSelup(1, "select id from pb_doc"));
            assertEquals(0, db.getNum());
        }
    }

    @Test
    void clobLongerThanOneBufferIsWrittenAndReadBack() throws Exception {
        Jndi.exec(ORACLE, "drop table if exists pb_doc", "create table pb_doc (id int primary key, title varchar(20), body clob)");
        StringBuilder text = new StringBuilder();
        // Lines are appended until the text reaches at least 3000 characters. The Hangul makes
        // many of them multi-byte.
        for (int i = 0; text.length() < 3000; i++) {
            text.append("line ").append(i).append(" 결재 문서\n");
        }
        Subject db = new Subject();
        assertTrue(db.dbSelupClub("insert into pb_doc (id, title, body) values (1, 'plan', empty_clob())",
                "select body from pb_doc where id = 1 for update", text.toString()));

        // The one-argument form only runs a select and loads its rows. Values are then read by
        // column name plus a 1-based row number, as in "title1".
        db.dbSelupClub("select id, title, body from pb_doc where id = 1");
        assertEquals(1, db.getNum());
        assertEquals("plan", db.getString("title1"));
        // The expected body is trimmed because the text ends with a newline that the read-back
        // value does not keep.
        assertEquals(text.toString().trim(), db.getString("body1"));
    }
}
