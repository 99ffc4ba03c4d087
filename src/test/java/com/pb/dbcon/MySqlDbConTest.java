/*
 * Gives the shared DbConCases a MariaDB data source on the local server, a MySqlDbCon subject and
 * a MySqlMaker, and adds one check of the overloads that take a data source name.
 */
package com.pb.dbcon;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.mariadb.jdbc.MariaDbDataSource;

/** MySqlDbCon and MySqlMaker on the MariaDB server of this machine. */
class MySqlDbConTest extends DbConCases {

    static class Subject extends MySqlDbCon implements NamedDb {
    }

    /**
     * Static and filled on the first dataSource() call, so every test instance then shares one
     * data source.
     */
    private static DataSource mariadb;

    DataSource dataSource() {
        if (mariadb == null) {
            try {
                mariadb = new MariaDbDataSource("jdbc:mariadb://127.0.0.1:3306/test?user=root");
            } catch (java.sql.SQLException e) {
                // The driver's checked SQLException is rethrown unchecked, because dataSource()
                // declares no exceptions.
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
        assertNamedOverloads(new Subject());
    }
}
