package com.pb.bod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpSession;

class BoardFileDocTest {

    @TempDir
    File dir;

    @Test
    void storesUnderHomeAndSubFoldersWithCateAndTex() {
        BoardFileDoc doc = new BoardFileDoc();
        MockHttpSession session = new MockHttpSession();
        doc.setPBHomeDir(session, dir.getPath() + "/");
        doc.setPBSubDir(session, "approval/2026");
        doc.setPBFileSize(session, "100");

        String script = doc.insertFile(new Multipart()
                .field("cate", "notice")
                .field("tex", "budget")
                .file("file1", "report.doc", "abcdef".getBytes())
                .request(), session);

        File folder = new File(dir, "approval/2026");
        assertEquals(6, new File(folder, "report.doc").length());
        assertTrue(script.contains("opener.insert_filelist('[budget] report.doc (6 byte )' , 'report.doc');\n"));
        assertTrue(script.contains("opener.insert_filedir('" + folder.getPath() + "' , "));
        assertTrue(script.contains("opener.insert_cate('notice' , 'notice');\n"));
        assertTrue(script.contains("opener.insert_inputtype('NEW' , 'NEW');\n"));
        assertTrue(script.endsWith("window.close();\n//-->\n</SCRIPT>"));
    }

    @Test
    void scriptLinesForAPageListingStoredFiles() {
        BoardFileDoc doc = new BoardFileDoc();
        String top = doc.getMakeScriptTop("it's.doc", "its.doc", "/home/a", "120", "doc", "Q&A's", "C:\\t");
        assertTrue(top.startsWith("insert_filelist('[C:\\u005ct] it\\u0027s.doc (120 byte )' , 'it\\u0027s.doc');\n"));
        assertTrue(top.contains("insert_cate('Q\\u0026A\\u0027s' , 'Q\\u0026A\\u0027s');\n"));
        assertTrue(top.contains("insert_inputtype('NEW' , 'NEW');\ninsert_filepid('X','X');\n"));
        assertTrue(top.endsWith("document.all.fmaxsize.value = parseInt( ( parseInt(document.all.fmaxsize.value)*1024 - 120 ) / 1024 );\n"));

        String mod = doc.getMakeScriptTopMod("a.doc", "a.doc", "/home/a", "120", "doc", "notice", "t", "7");
        assertTrue(mod.contains("insert_inputtype('OLD' , 'OLD');\ninsert_filepid('7','7');\n"));
    }
}
