/*
 * Runs BoardDelete.deleteBoardFile against an H2 database in SQL Server mode, bound as
 * jdbc/paragon, with real files in a temp folder. Each test posts the form a board page sends:
 * table, key column, and '?'-separated ids, folders and file names. It then checks which files and
 * pb_file rows are left.
 */
package com.pb.bod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pb.dbcon.Jndi;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletRequest;

/** BoardDelete on H2 in SQL Server mode, called with the form a board page posts. */
class BoardDeleteTest {

    /**
     * Built once per class and shared by every test, so table() must drop and refill pb_file each
     * time to start from three rows.
     */
    private static final DataSource MSSQL = Jndi.h2("board", "MSSQLServer");

    @TempDir
    File dir;

    @BeforeEach
    void table() throws Exception {
        // Rebound before each test because other test classes bind jdbc/paragon to other
        // databases.
        Jndi.bind("jdbc/paragon", MSSQL);
        Jndi.exec(MSSQL, "drop table if exists pb_file", "create table pb_file (fid int primary key, filename varchar(50))",
                "insert into pb_file values (3, 'a.txt')", "insert into pb_file values (5, 'c&d.txt')",
                "insert into pb_file values (7, 'e.txt')");
        // e.txt is named in no form, so it must survive every test, while new.txt has a file but
        // no row.
        for (String name : new String[] { "a.txt", "new.txt", "c&d.txt", "e.txt" }) {
            assertTrue(new File(dir, name).createNewFile());
        }
    }

    private MockHttpServletRequest form(String table) {
        return form(table, dir.getPath() + "/");
    }

    /** The board page has set its upload folder in the session, as the upload classes read it. */
    private MockHttpServletRequest form(String table, String uploadFolder) {
        String d = dir.getPath();
        MockHttpServletRequest req = new MockHttpServletRequest("POST", "/delete.jsp");
        new BoardFile().setPBFileSave(req.getSession(), uploadFolder);
        req.addParameter("ta", table);
        req.addParameter("pname", "fid");
        // 3 and 5 match rows, and the middle X pairs with new.txt, which has no row. After a full
        // delete only row 7 is left, so rows() gives 1.
        req.addParameter("filepid", "3?X?5");
        // One folder entry per file name, all pointing at the temp folder.
        req.addParameter("filedir", d + "?" + d + "?" + d);
        // c&d.txt is listed so that a name holding & must still be matched and deleted.
        req.addParameter("filename", "a.txt?new.txt?c&d.txt");
        return req;
    }

    private static int rows() throws Exception {
        try (Connection conn = MSSQL.getConnection();
                ResultSet rs = conn.createStatement().executeQuery("select count(*) from pb_file")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    @Test
    void deletesTheListedFilesAndTheirRows() throws Exception {
        assertTrue(new BoardDelete().deleteBoardFile(form("pb_file")));
        assertFalse(new File(dir, "a.txt").exists());
        assertFalse(new File(dir, "new.txt").exists());
        assertFalse(new File(dir, "c&d.txt").exists());
        assertTrue(new File(dir, "e.txt").exists());
        assertEquals(1, rows());
    }

    @Test
    void aListedFileOutsideTheUploadFolderStays() throws Exception {
        // The session upload folder is a subfolder of dir while filedir points at dir, so the
        // listed files lie outside it and stay, yet the call still returns true.
        assertTrue(new BoardDelete().deleteBoardFile(form("pb_file", dir.getPath() + "/board/")));
        assertTrue(new File(dir, "a.txt").exists());
        assertTrue(new File(dir, "c&d.txt").exists());
    }

    @Test
    void aTableNameThatIsNoPlainNameDeletesNothing() throws Exception {
        // A trailing statement and a space in the table name each make the call return false, with
        // files and all three rows untouched.
        assertFalse(new BoardDelete().deleteBoardFile(form("pb_file; drop table pb_file")));
        assertFalse(new BoardDelete().deleteBoardFile(form("pb_file x")));
        assertTrue(new File(dir, "a.txt").exists());
        assertEquals(3, rows());
    }
}
