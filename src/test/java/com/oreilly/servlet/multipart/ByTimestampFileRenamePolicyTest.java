/*
 * Checks when ByTimestampFileRenamePolicy renames a file and what name it gives. A name already
 * taken in the folder gets an optional code prefix and a 14-digit timestamp before the extension,
 * in the same folder. A free name comes back as the same File.
 */
package com.oreilly.servlet.multipart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ByTimestampFileRenamePolicyTest {

    @TempDir
    File dir;

    @Test
    void anExistingFileGetsCodeAndTimestamp() throws Exception {
        File taken = new File(dir, "report.pdf");
        assertTrue(taken.createNewFile());

        File renamed = new ByTimestampFileRenamePolicy("A1").rename(taken);
        assertEquals(dir, renamed.getParentFile());
        assertTrue(renamed.getName().matches("A1_report_\\d{14}\\.pdf"), renamed.getName());
        // Without a code, both the prefix and its underscore are left out.
        assertTrue(new ByTimestampFileRenamePolicy().rename(taken).getName().matches("report_\\d{14}\\.pdf"));

        File free = new File(dir, "new.pdf");
        assertEquals(free, new ByTimestampFileRenamePolicy("A1").rename(free));
    }
}
