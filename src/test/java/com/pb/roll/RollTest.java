/*
 * Tests PBMenuManage and PBRollManage against an in-memory H2 database in SQL Server mode, bound
 * as jdbc/paragon. Before each test the three tables are dropped and rebuilt from roll.sql, then
 * filled with three pages, three roles in two groups and two permission rows for role r1. The
 * tests read flags back either per row, through getString with a column name plus a row number, or
 * through the PBRollManage getters. Several cases pass ids holding quotes or "or 1=1" and expect
 * them to match nothing.
 */
package com.pb.roll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pb.dbcon.Jndi;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/** PBMenuManage and PBRollManage on H2 in SQL Server mode, with the schema of src/main/sql/roll.sql. */
class RollTest {

    private static final DataSource MSSQL = Jndi.h2("roll", "MSSQLServer");

    @BeforeEach
    void schema() throws Exception {
        // The bind is repeated for each test; rebind replaces any earlier entry under the same
        // name.
        Jndi.bind("jdbc/paragon", MSSQL);
        // The database outlives each test, so the tables are dropped to start every test from the
        // same rows.
        Jndi.exec(MSSQL, "drop table if exists page_auth", "drop table if exists page_list", "drop table if exists auth");
        String sql = new String(Files.readAllBytes(Paths.get("src/main/sql/roll.sql")), "UTF-8");
        // Whole-line "--" comments are removed with the multiline anchors, then the script is
        // split at each semicolon. The script must therefore hold no semicolon inside a statement.
        Jndi.exec(MSSQL, sql.replaceAll("(?m)^--.*$", "").trim().split(";\\s*"));
        Jndi.exec(MSSQL,
                "insert into page_list values (1, 'board', 'list', 2)",
                "insert into page_list values (2, 'board', 'write', 1)",
                "insert into page_list values (3, 'approval', 'draft', 1)",
                "insert into auth values ('r1', 'clerk', 'staff')",
                "insert into auth values ('r2', 'chief', 'staff')",
                "insert into auth values ('a1', 'admin', 'system')",
                "insert into page_auth values ('r1', 1, 'Y', 'N', 'N', 'N', 'Y', '2026.01.02 03:04:05')",
                "insert into page_auth values ('r1', 3, 'N', 'Y', 'y', 'N', 'N', '2026.01.02 03:04:05')");
    }

    /**
     * Joins the five flag columns of one row. A page with no page_auth row for the role gives "",
     * as row 2 below shows.
     */
    private static String flags(PBMenuManage menu, int row) {
        return menu.getString("page_read" + row) + menu.getString("page_write" + row) + menu.getString("page_modify" + row)
                + menu.getString("page_delete" + row) + menu.getString("page_filedown" + row);
    }

    /**
     * One letter per true flag in the order R W M D F, and '-' for each false one.
     */
    private static String flags(PBRollManage roll) {
        return "" + (roll.getRead() ? 'R' : '-') + (roll.getWrite() ? 'W' : '-') + (roll.getModify() ? 'M' : '-')
                + (roll.getDelete() ? 'D' : '-') + (roll.getFiledn() ? 'F' : '-');
    }

    @Test
    void groupsRolesAndTheFlagsOfARole() {
        PBMenuManage menu = new PBMenuManage();
        menu.selectRollGroup();
        // The groups come back system before staff, and the staff roles come back r2 before r1.
        assertEquals(2, menu.getNum());
        assertEquals("system", menu.getString("auth_group1"));
        assertEquals("staff", menu.getString("auth_group2"));

        menu.selectRoll("staff");
        assertEquals(2, menu.getNum());
        assertEquals("r2", menu.getString("auth_id1"));
        assertEquals("clerk", menu.getString("auth_name2"));
        // The quotes and "or" are matched as plain text, so no role is found.
        menu.selectRoll("x' or '1'='1");
        assertEquals(0, menu.getNum());

        menu.getMenuRoll("r1");
        // All three pages are listed, including pages the role has no row for. The lower-case 'y'
        // is returned exactly as stored.
        assertEquals(3, menu.getNum());
        assertEquals("draft", menu.getString("page_name1"));
        assertEquals("NYyNN", flags(menu, 1));
        assertEquals("write", menu.getString("page_name2"));
        assertEquals("", flags(menu, 2));
        assertEquals("YNNNY", flags(menu, 3));
    }

    @Test
    void modifyRollPageReplacesTheRowsOfTheRole() {
        MockHttpServletRequest req = new MockHttpServletRequest("POST", "/roll.jsp");
        // "ro" is the role and "row" the number of pid_i entries to read. A flag parameter counts
        // as set whatever its value, as read_3 = "x" becomes Y.
        req.addParameter("ro", "r1");
        req.addParameter("row", "3");
        req.addParameter("pid_1", "1");
        req.addParameter("write_1", "on");
        req.addParameter("pid_2", "2");
        req.addParameter("pid_3", "3");
        req.addParameter("read_3", "x");
        req.addParameter("file_3", "on");
        assertTrue(new PBMenuManage().modifyRollPage(req));

        PBMenuManage menu = new PBMenuManage();
        menu.getMenuRoll("r1");
        // Row 1 is pid 3 with read and file. Row 3 is pid 1, whose old YNNNY was replaced by write
        // only. Pid 2, with nothing ticked, still has no flags.
        assertEquals("YNNNY", flags(menu, 1));
        assertEquals("", flags(menu, 2));
        assertEquals("NYNNN", flags(menu, 3));
        menu.dbSelup(1, "select indate from page_auth where auth_id = 'r1' and pid = 1");
        // indate is rewritten on save, in the same dotted pattern that DateUtTest checks for
        // getDateTime.
        assertTrue(menu.getString("indate1").matches("\\d{4}\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    void aPidThatIsNoNumberRollsEverythingBack() {
        MockHttpServletRequest req = new MockHttpServletRequest("POST", "/roll.jsp");
        req.addParameter("ro", "r1");
        req.addParameter("row", "2");
        req.addParameter("pid_1", "2");
        req.addParameter("read_1", "on");
        req.addParameter("pid_2", "3 or 1=1");
        req.addParameter("read_2", "on");
        // The second pid is not a number, so the call fails. The first row's change is undone too:
        // all three rows keep their setup values.
        assertFalse(new PBMenuManage().modifyRollPage(req));

        PBMenuManage menu = new PBMenuManage();
        menu.getMenuRoll("r1");
        assertEquals("NYyNN", flags(menu, 1));
        assertEquals("", flags(menu, 2));
        assertEquals("YNNNY", flags(menu, 3));
    }

    @Test
    void rollManageGivesTheFlagsOfOnePageOrAnyOfSeveral() {
        assertEquals("R---F", flags(new PBRollManage("1", "r1")));
        // Only an upper-case 'Y' counts as set: pid 3 stores 'y' for modify, and M stays '-'.
        assertEquals("-W---", flags(new PBRollManage("3", "r1")));
        // With several pages, each flag is set if any page sets it. The id "x" adds nothing.
        assertEquals("RW--F", flags(new PBRollManage(new String[] { "1", "3", "x" }, "r1")));
        assertEquals("-----", flags(new PBRollManage("2", "r1")));
        assertEquals("-----", flags(new PBRollManage("1 or 1=1", "r1")));
        // Page 2 has no row for r1, and ids with "or" or quotes match nothing, so every flag stays
        // false.
        assertEquals("-----", flags(new PBRollManage("1", "r1' or '1'='1")));
    }
}
