/*
 * Shared cases for the DbCon classes. Each subclass supplies a DataSource, a Db view of its DbCon
 * and its SqlMaker, and the DbCon reaches the database through the name jdbc/paragon. Before each
 * test pb_item is rebuilt with ids 1 to 25, names n1 to n25 and price ten times the id. Values are
 * read by column name plus a 1-based row number, such as price3. The first dbSelup argument, as
 * the tests use it, is 1 for selects, 2 for updates run together and 3 for updates run one by one.
 * Proxies stand for a pool that keeps uncommitted work, one with no connection and one handing out
 * closed connections.
 */
package com.pb.dbcon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.SQLException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs every DbCon class does, run against its database bound under the envCtxStr name, with
 * the SQL of its maker. Each subclass names the class, the maker and the database.
 */
abstract class DbConCases {

    /** The public members the three DbCon classes share; a test subclass of each implements it as it is. */
    interface Db {
        /**
         * state 1 selects, 2 runs all updates as one unit, and 3 commits each on its own.
         */
        boolean dbSelup(int state, String sql);
        boolean dbSelup(int state, Vector vesql);
        boolean getTranFilter();
        boolean dbSelupTran(String sql);
        boolean TranCommit();
        boolean TranRollback();
        /**
         * Keys are a column name plus a 1-based row number; a row past the end gives "", as name4
         * shows.
         */
        String getString(String key);
        int getInt(String key);
        float getFloat(String key);
        double getDouble(String key);
        int getNum();
        int getColNum();
        /**
         * Row and column counts for each select of a vector, by 0-based index.
         */
        int getvNum(int num);
        int getvColNum(int num);
    }

    /** The overloads that take a DataSource name, which MySqlDbCon and MSSqlDbCon have. */
    interface NamedDb extends Db {
        boolean dbSelup(int state, String sql, String envCtxnew);
        boolean dbSelup(int state, Vector vesql, String envCtxnew);
        boolean getTranFilter(String envCtxnew);
    }

    /**
     * The column list given to every SqlMaker call.
     */
    static final String[] COLUMNS = { "id", "name", "price" };

    abstract DataSource dataSource();

    abstract Db db();

    abstract SqlMaker maker();

    @BeforeEach
    void table() throws Exception {
        // Rebinding each time undoes tests that point jdbc/paragon at a failing or proxied pool.
        Jndi.bind("jdbc/paragon", dataSource());
        Jndi.exec(dataSource(), "drop table if exists pb_item",
                "create table pb_item (id int primary key, name varchar(20), price int)");
        String[] rows = new String[25];
        for (int id = 1; id <= 25; id++) {
            // With price = id * 10, price > 100 holds for ids 11 to 25, the 15 rows
            // makerSqlRunsOnItsDatabase counts, and price > 50 holds for ids 6 to 25.
            rows[id - 1] = "insert into pb_item (id, name, price) values (" + id + ", 'n" + id + "', " + id * 10 + ")";
        }
        Jndi.exec(dataSource(), rows);
    }

    static Vector<String> sql(String... statements) {
        return new Vector<String>(Arrays.asList(statements));
    }

    /** The ids a select gives, in order. */
    int[] ids(String select) {
        Db db = db();
        assertTrue(db.dbSelup(1, select));
        // getNum is the row count of the last select, and ids are read as id1, id2 and so on, in
        // result order.
        int[] ids = new int[db.getNum()];
        for (int row = 1; row <= ids.length; row++) {
            ids[row - 1] = db.getInt("id" + row);
        }
        return ids;
    }

    static int[] range(int from, int to) {
        int[] ids = new int[to - from + 1];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = from + i;
        }
        return ids;
    }

    @Test
    void selectIsReadBackByColumnAndRow() {
        Db db = db();
        db.dbSelup(1, "select id, name, price from pb_item where id <= 3 order by id");
        assertEquals(3, db.getNum());
        assertEquals(3, db.getColNum());
        assertEquals("n2", db.getString("name2"));
        assertEquals(30, db.getInt("price3"));
        assertEquals(10f, db.getFloat("price1"));
        assertEquals(20.0, db.getDouble("price2"));
        assertEquals("", db.getString("name4"));
    }

    @Test
    void vectorOfSelectsKeepsEachCount() {
        Db db = db();
        db.dbSelup(1, sql("select id, name from pb_item where id > 20", "select price from pb_item where id = 1"));
        assertEquals(5, db.getvNum(0));
        assertEquals(2, db.getvColNum(0));
        assertEquals(1, db.getvNum(1));
        assertEquals(1, db.getvColNum(1));
        // After a vector select, price1 reads the first row of the second select.
        assertEquals(10, db.getInt("price1"));
    }

    @Test
    void vectorUpdatesInOneTransactionOrEachOnItsOwn() {
        Db db = db();
        assertTrue(db.dbSelup(2, "update pb_item set name = 'x' where id = 1"));
        // In mode 2 the duplicate key 1 fails and takes the insert of 26 with it, so 25 rows
        // remain.
        assertFalse(db.dbSelup(2, sql("insert into pb_item (id, name, price) values (26, 'a', 1)",
                "insert into pb_item (id, name, price) values (1, 'dup', 1)")));
        assertEquals(25, ids("select id from pb_item").length);

        // In mode 3, 26 and 27 go in around the failing duplicate, giving 27 rows, and false
        // reports that one failure.
        assertFalse(db.dbSelup(3, sql("insert into pb_item (id, name, price) values (26, 'a', 1)",
                "insert into pb_item (id, name, price) values (1, 'dup', 1)",
                "insert into pb_item (id, name, price) values (27, 'b', 1)")));
        assertEquals(27, ids("select id from pb_item").length);
        db.dbSelup(1, "select name from pb_item where id = 1");
        // The single mode-2 update made earlier is committed.
        assertEquals("x", db.getString("name1"));
    }

    /** A DataSource whose getConnection runs get. */
    static DataSource pool(Callable<Connection> get) {
        // Every DataSource method, getConnection or any other, answers with get.
        return (DataSource) Proxy.newProxyInstance(DataSource.class.getClassLoader(), new Class<?>[] { DataSource.class },
                (proxy, method, args) -> get.call());
    }

    /**
     * A pool over one connection: each handle it gives fails once closed, while the connection
     * stays open with whatever the handle left uncommitted, as pools that don't roll back on return do.
     */
    static DataSource pooled(Connection real) {
        return pool(() -> {
            // Each handle has its own closed flag. close marks only the handle and leaves real
            // open, so anything left uncommitted is seen by the next handle.
            boolean[] closed = { false };
            return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] { Connection.class },
                    (proxy, method, args) -> {
                        if ("close".equals(method.getName())) {
                            closed[0] = true;
                            return null;
                        }
                        if (closed[0]) {
                            throw new SQLException("handle closed");
                        }
                        try {
                            return method.invoke(real, args);
                        } catch (InvocationTargetException e) {
                            // Rethrows the exception the real connection threw rather than the
                            // reflection wrapper.
                            throw e.getCause();
                        }
                    });
        });
    }

    @Test
    void aFailedStatementRollsTheTransactionBack() throws Exception {
        try (Connection real = dataSource().getConnection()) {
            // All handles share real, so an open delete would still hide ids 11 to 25 from the
            // later ids() call; 25 rows show the rollback reached the connection.
            Jndi.bind("jdbc/paragon", pooled(real));
            Db db = db();
            assertTrue(db.getTranFilter());
            assertTrue(db.dbSelupTran("delete from pb_item where id > 10"));
            // The failing statement gives false, and TranRollback must then undo the delete before
            // it.
            assertFalse(db.dbSelupTran("delete from no_such_table"));
            db.TranRollback();
            assertEquals(25, ids("select id from pb_item").length);
        }
    }

    @Test
    void aFailingSelectIsReported() {
        Db db = db();
        assertFalse(db.dbSelup(1, "select id from no_such_table"));
        assertFalse(db.dbSelup(1, sql("select id from pb_item", "select id from no_such_table")));
    }

    /** A pool that has no connection to give, then one that hands out connections already closed. */
    @Test
    void aConnectionThatFailsIsReportedAndNothingHangs() throws Exception {
        Db db = db();
        // First pool: getConnection throws, and dbSelup must return false rather than throw.
        Jndi.bind("jdbc/paragon", pool(() -> {
            throw new SQLException("pool exhausted");
        }));
        assertFalse(db.dbSelup(1, "select id from pb_item"));
        Jndi.bind("jdbc/paragon", pool(() -> {
            // Second pool: the connection is closed before it is handed out; the preemptive
            // 10-second timeout fails the test if the mode-3 call does not return.
            Connection conn = Jndi.h2("broken", "Regular").getConnection();
            conn.close();
            return conn;
        }));
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> assertFalse(db.dbSelup(3, sql("delete from pb_item"))));
    }

    @Test
    void transactionByHand() {
        Db db = db();
        assertTrue(db.getTranFilter());
        assertTrue(db.dbSelupTran("delete from pb_item where id > 10"));
        // The rollback drops the delete of ids 11 to 25, leaving all 25.
        assertTrue(db.TranRollback());
        assertEquals(25, ids("select id from pb_item").length);

        assertTrue(db.getTranFilter());
        assertTrue(db.dbSelupTran("delete from pb_item where id > 10"));
        assertTrue(db.dbSelupTran("update pb_item set price = 0 where id = 1"));
        // Both statements commit together: ids 1 to 10 remain, and id 1 has price 0.
        assertTrue(db.TranCommit());
        assertEquals(10, ids("select id from pb_item").length);
        db.dbSelup(1, "select price from pb_item where id = 1");
        assertEquals(0, db.getInt("price1"));
    }

    @Test
    void makerSqlRunsOnItsDatabase() {
        SqlMaker maker = maker();
        Db db = db();
        // The count comes back under the column name id in row 1: 15 rows have price over 100.
        db.dbSelup(1, maker.TotalSql("id", "pb_item", "price > 100"));
        assertEquals(15, db.getInt("id1"));
        // MaxSql gives the highest id plus one: 26 here, and 1 on the emptied table below.
        db.dbSelup(1, maker.MaxSql("id", "pb_item", "1"));
        assertEquals(26, db.getInt("id1"));
        assertTrue(db.dbSelup(2, "delete from pb_item where id > 3"));
        // After keeping ids 1 to 3, AllListSql lists all three with no condition, two under id >
        // 1, and with "N" as condition and an order, all three in that order.
        assertEquals(3, ids(maker.AllListSql(COLUMNS, "pb_item")).length);
        assertEquals(2, ids(maker.AllListSql(COLUMNS, "pb_item", "id > 1")).length);
        assertTrue(Arrays.equals(new int[] { 3, 2, 1 }, ids(maker.AllListSql(COLUMNS, "pb_item", "N", "id desc"))));
        // ReadSql takes a condition and an optional order.
        assertTrue(Arrays.equals(new int[] { 2 }, ids(maker.ReadSql(COLUMNS, "pb_item", "name = 'n2'"))));
        assertTrue(Arrays.equals(new int[] { 3, 2 }, ids(maker.ReadSql(COLUMNS, "pb_item", "id > 1", "id desc"))));
        assertTrue(db.dbSelup(2, "delete from pb_item"));
        db.dbSelup(1, maker.MaxSql("id", "pb_item", "1"));
        assertEquals(1, db.getInt("id1"));
    }

    /** PageSql's first form for a first, a middle and a last, shorter page of 25 rows by 10. */
    @Test
    void pageSqlGivesOnePage() {
        SqlMaker maker = maker();
        String[] order = { "id" };
        // Arguments are page, rows per page, total rows, columns, table, condition, order columns
        // and direction. Page 3 of 25 rows by 10 holds only 21 to 25.
        assertTrue(Arrays.equals(range(1, 10), ids(maker.PageSql("1", 10, 25, COLUMNS, "pb_item", "N", order, "ASC"))));
        assertTrue(Arrays.equals(range(11, 20), ids(maker.PageSql("2", 10, 25, COLUMNS, "pb_item", "N", order, "ASC"))));
        assertTrue(Arrays.equals(range(21, 25), ids(maker.PageSql("3", 10, 25, COLUMNS, "pb_item", "N", order, "ASC"))));
        // DESC with total 20 under id <= 20: rows 6 to 10 in that order are ids 15 down to 11.
        assertTrue(Arrays.equals(new int[] { 15, 14, 13, 12, 11 },
                ids(maker.PageSql("2", 5, 20, COLUMNS, "pb_item", "id <= 20", order, "DESC"))));
    }

    /** The three other PageSql forms: outer columns, a query in place of the table, and both. */
    void assertOtherPageSqlForms() {
        SqlMaker maker = maker();
        String[] order = { "id" };
        String[] top = { "id" };
        String query = "select id, name, price from pb_item where price > 50";
        // top names the outer select's columns; page 2 by 10 still gives 11 to 20.
        assertTrue(Arrays.equals(range(11, 20), ids(maker.PageSql("2", 10, 25, top, COLUMNS, "pb_item", "N", order, "ASC"))));
        // The query keeps ids 6 to 25, 20 rows, so page 2 by 10 gives 16 to 25.
        assertTrue(Arrays.equals(range(16, 25), ids(maker.PageSql("2", 10, 20, COLUMNS, query, "pb_item", "N", order, "ASC"))));
        // Page 2 of 15 over those 20 rows holds only the last five, 21 to 25.
        assertTrue(Arrays.equals(range(21, 25), ids(maker.PageSql("2", 15, 20, top, COLUMNS, query, "pb_item", "N", order, "ASC"))));
    }

    /** Each overload runs on the DataSource it names, here jdbc/other bound to the same database. */
    void assertNamedOverloads(NamedDb db) throws Exception {
        // ids() still goes through jdbc/paragon, so changes made through jdbc/other are seen
        // there.
        Jndi.bind("jdbc/other", dataSource());
        // A name bound to nothing makes the call return false.
        assertFalse(db.dbSelup(1, "select id from pb_item", "jdbc/none"));
        db.dbSelup(1, "select id from pb_item where id < 3", "jdbc/other");
        assertEquals(2, db.getNum());
        db.dbSelup(1, sql("select id from pb_item", "select id from pb_item where id = 1"), "jdbc/other");
        assertEquals(25, db.getvNum(0));
        // The vector is one unit, so the first delete is undone with the failing one, as 24 rows
        // later show.
        assertFalse(db.dbSelup(2, sql("delete from pb_item", "delete from no_such_table"), "jdbc/other"));
        assertTrue(db.getTranFilter("jdbc/other"));
        // After getTranFilter names jdbc/other, dbSelupTran and TranCommit take no name and work
        // on the transaction it opened.
        db.dbSelupTran("delete from pb_item where id = 1");
        db.TranCommit();
        assertEquals(24, ids("select id from pb_item").length);
        // The single named update empties the table, as the zero count confirms.
        assertTrue(db.dbSelup(2, "delete from pb_item", "jdbc/other"));
        assertEquals(0, ids("select id from pb_item").length);
    }
}
