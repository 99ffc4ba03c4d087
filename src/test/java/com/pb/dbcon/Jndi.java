package com.pb.dbcon;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

/** Serves DataSources under java:comp/env as a servlet container does, through Tomcat's JNDI. */
public final class Jndi {

    private Jndi() {
    }

    /** Binds ds under java:comp/env/name, replacing what was bound there. */
    public static void bind(String name, DataSource ds) throws NamingException {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.naming.java.javaURLContextFactory");
        System.setProperty(Context.URL_PKG_PREFIXES, "org.apache.naming");
        Context ctx = new InitialContext();
        String path = "java:comp";
        for (String part : ("env/" + name).split("/")) {
            try {
                ctx.lookup(path);
            } catch (NameNotFoundException e) {
                ctx.createSubcontext(path);
            }
            path += "/" + part;
        }
        ctx.rebind(path, ds);
    }

    /** An in-memory H2 database in the given compatibility mode, kept while the JVM runs. */
    public static DataSource h2(String database, String mode) {
        JdbcDataSource ds = new JdbcDataSource();
        ds.setURL("jdbc:h2:mem:" + database + ";MODE=" + mode + ";DB_CLOSE_DELAY=-1");
        return ds;
    }

    /** Runs statements straight on the database, outside the classes under test. */
    public static void exec(DataSource ds, String... sql) throws SQLException {
        try (Connection conn = ds.getConnection(); Statement stmt = conn.createStatement()) {
            for (String s : sql) {
                stmt.executeUpdate(s);
            }
        }
    }
}
