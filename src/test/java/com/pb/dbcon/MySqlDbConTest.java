package com.pb.dbcon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.mariadb.jdbc.MariaDbDataSource;

/** MySqlDbCon and MySqlMaker on the MariaDB server of this machine. */
class MySqlDbConTest extends DbConCases {

    static class Subject extends MySqlDbCon implements Db {
    }

    private static DataSource mariadb;

    DataSource dataSource() {
        if (mariadb == null) {
            try {
                mariadb = new MariaDbDataSource("jdbc:mariadb://127.0.0.1:3306/test?user=root");
            } catch (java.sql.SQLException e) {
                throw new IllegalStateException(e);
            }
        }
        return mariadb;
    }

    Db db() {
        return new Subject();
    }

    SqlMaker maker() {
        return new MySqlMaker();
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
