/*
 * Stand-in for an Oracle server, which can't run here: a DataSource over an H2 database in
 * Oracle mode (the H2 driver must be on the class path, as it is in the tests). Its connections
 * hand every CLOB that getClob returns out as an oracle.sql.CLOB, the type OracleSqlDbCon casts
 * to. Reading gives the stored text; writing works as through an Oracle locator selected for
 * update: when the writer is closed, the text goes into the row it was selected from, on the same
 * connection. EMPTY_CLOB() is there as in Oracle. Everything else goes straight to H2.
 */
package standin.oracle;

import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

public class OracleServerDataSource implements DataSource {

    /** select ... from table [alias] [where ...] [for update] */
    private static final Pattern SELECT = Pattern.compile(
            "(?is)\\s*select\\s+.+?\\s+from\\s+(\\S+(?:\\s+(?!where\\b|for\\b)\\w+)?)(\\s+where\\s+.+?)?(\\s+for\\s+update.*)?\\s*");

    private final String url;

    public OracleServerDataSource(String url) {
        this.url = url;
    }

    public Connection getConnection() throws SQLException {
        Connection conn = DriverManager.getConnection(url);
        try (Statement stmt = conn.createStatement()) {
            stmt.execute("create alias if not exists EMPTY_CLOB for \"" + OracleServerDataSource.class.getName() + ".emptyClob\"");
        }
        return (Connection) wrap(conn, Connection.class, conn, null);
    }

    public Connection getConnection(String user, String password) throws SQLException {
        return getConnection();
    }

    /** Oracle's EMPTY_CLOB(): the value a CLOB column holds before its locator is written. */
    public static String emptyClob() {
        return "";
    }

    /** Passes every call to target; follows statements and result sets to the CLOBs they give. */
    private static Object wrap(Object target, Class<?> type, Connection conn, String sql) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Class<?> returns = method.getReturnType();
            if (type == Connection.class && Statement.class.isAssignableFrom(returns)) {
                return wrap(result, returns, conn, method.getName().equals("prepareStatement") ? (String) args[0] : null);
            }
            if (returns == ResultSet.class && result != null && type != ResultSet.class) {
                return wrap(result, ResultSet.class, conn, args != null && args.length > 0 ? (String) args[0] : sql);
            }
            if (type == ResultSet.class && method.getName().equals("getClob") && result != null) {
                String column = args[0] instanceof Integer
                        ? ((ResultSet) target).getMetaData().getColumnName((Integer) args[0]) : (String) args[0];
                Clob clob = (Clob) result;
                return new LocatorClob(clob.getSubString(1, (int) clob.length()), conn, sql, column);
            }
            return result;
        });
    }

    /** The CLOB of one column of the row a select found. */
    static class LocatorClob extends oracle.sql.CLOB {

        private final String text;
        private final Connection conn;
        private final String select;
        private final String column;

        LocatorClob(String text, Connection conn, String select, String column) {
            this.text = text;
            this.conn = conn;
            this.select = select;
            this.column = column;
        }

        public Reader getCharacterStream() {
            return new StringReader(text);
        }

        public Writer getCharacterOutputStream() {
            return new StringWriter() {
                public void close() throws java.io.IOException {
                    try {
                        store(toString());
                    } catch (SQLException e) {
                        throw new java.io.IOException(e);
                    }
                }
            };
        }

        private void store(String content) throws SQLException {
            Matcher m = SELECT.matcher(select);
            if (!m.matches()) {
                throw new SQLException("not a locator select: " + select);
            }
            String where = m.group(2) == null ? "" : m.group(2);
            try (PreparedStatement update = conn.prepareStatement(
                    "update " + m.group(1) + " set " + column + " = ?" + where)) {
                update.setString(1, content);
                update.executeUpdate();
            }
        }
    }

    public PrintWriter getLogWriter() {
        return null;
    }

    public void setLogWriter(PrintWriter out) {
    }

    public void setLoginTimeout(int seconds) {
    }

    public int getLoginTimeout() {
        return 0;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException("not a wrapper");
    }

    public boolean isWrapperFor(Class<?> iface) {
        return false;
    }
}
