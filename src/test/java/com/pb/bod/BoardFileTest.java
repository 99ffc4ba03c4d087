package com.pb.bod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpSession;

class BoardFileTest {

    @TempDir
    File dir;

    private String upload(BoardFile board, String save, String rule, String sizeKb, Multipart post) {
        MockHttpSession session = new MockHttpSession();
        board.setPBFileSave(session, save);
        board.setPBFileDir(session, rule);
        board.setPBFileSize(session, sizeKb);
        return board.insertFile(post.request(), session);
    }

    @Test
    void storesTheFilesUnderTheDatedFolderOfEachRule() {
        for (int rule = 1; rule <= 3; rule++) {
            BoardFile board = new BoardFile();
            String script = upload(board, dir.getPath() + "/", String.valueOf(rule), "100", new Multipart()
                    .file("file1", "memo.txt", "hello".getBytes())
                    .file("file2", "plan.hwp", "0123456789".getBytes())
                    .file("file3", "plan.v'2", "x".getBytes()));

            File folder = new File(dir, board.getMakeDir(rule));
            assertEquals(5, new File(folder, "memo.txt").length());
            assertEquals(10, new File(folder, "plan.hwp").length());
            assertTrue(script.startsWith("<SCRIPT LANGUAGE=\"JavaScript\">\n"));
            assertTrue(script.contains("opener.insert_filelist('memo.txt (5 byte )' , 'memo.txt');\n"));
            assertTrue(script.contains("opener.insert_filedir('" + folder.getPath() + "' , '" + folder.getPath() + "');\n"));
            assertTrue(script.contains("opener.insert_filesize('10' , '10');\n"));
            assertTrue(script.contains("opener.insert_filetype('hwp' , 'hwp');\n"));
            assertTrue(script.contains("opener.insert_filetype('v\\u00272' , 'v\\u00272');\n"));
            assertTrue(script.endsWith("window.close();\n//-->\n</SCRIPT>"));
            assertEquals("성공적으로 저장되었습니다.", board.getResultMessage());
        }
    }

    @Test
    void aPostOverTheLimitGivesF() {
        BoardFile board = new BoardFile();
        String script = upload(board, dir.getPath() + "/", "2", "1", new Multipart()
                .file("file1", "big.bin", new byte[4096]));
        assertEquals("F", script);
        assertEquals("용량초과 또는 파일저장이 되지 않았습니다.", board.getResultMessage());
    }

    @Test
    void aMissingSaveFolderGivesF() {
        BoardFile board = new BoardFile();
        String script = upload(board, dir.getPath() + "/missing/", "2", "100", new Multipart()
                .file("file1", "memo.txt", "hello".getBytes()));
        assertEquals("F", script);
        assertEquals("저장디렉토리 설정이 잘못되었습니다.", board.getResultMessage());
    }
}
