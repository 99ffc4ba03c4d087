/*
 * Exercises BoardThumbnail.makeThumbnail. It stores an uploaded image in the dated folder of rule
 * 3 under the session save folder and writes a thumbnail img_mxwid wide, here 600 down to 150
 * pixels. It returns a script that inserts the thumbnail into the editor with the posted border,
 * alt, align and spacing. A file that is no image gives "F" and leaves the folder empty.
 */
package com.pb.bod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pb.util.Ut;

import java.io.File;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpSession;

class BoardThumbnailTest {

    @TempDir
    File dir;

    /**
     * Each test gets a fresh session holding the save folder, folder rule 3 and a size limit of
     * 500.
     */
    private MockHttpSession session(BoardThumbnail board) {
        MockHttpSession session = new MockHttpSession();
        board.setPBImgSave(session, dir.getPath() + "/");
        board.setPBImgDir(session, "3");
        board.setPBImgSize(session, "500");
        return session;
    }

    @Test
    void storesTheImageAndInsertsItIntoTheEditor() throws Exception {
        BoardThumbnail board = new BoardThumbnail();
        byte[] image = Multipart.png(600, 200);
        String script = board.makeThumbnail(new Multipart()
                .field("img_mxwid", "150")
                .field("imgdisc", "<b>logo</b>")
                .field("imgalign", "left")
                .field("border", "1")
                .field("horiz", "4")
                .field("vert", "6")
                .field("homedir", "portal.example")
                .field("subdir", "upload/")
                .file("img", "logo.png", image)
                .request(), session(board));

        String makedir = board.getMakeDir(3);
        File folder = new File(dir, makedir);
        // The stored name is Ut.base64_encoder of the name without its extension, followed by the
        // original extension.
        String body = new Ut().base64_encoder("logo");
        String stored = body + ".png";
        assertEquals(image.length, new File(folder, stored).length());
        assertEquals(150, ImageIO.read(new File(folder, body + "_themnail.png")).getWidth());
        assertTrue(script.contains("var idstr = \"http://portal.example/upload/" + makedir + "/" + body + "_themnail.png\\\""
                + " border = '1' alt = '\\u0026lt;b\\u0026gt;logo\\u0026lt;/b\\u0026gt;' align = 'left'"
                + " hspace = '4' vspace = '6' style='cursor:hand;'"));
        assertTrue(script.contains("grngMaster.execCommand(\"InsertImage\", false, idstr );\n"));
        assertTrue(script.contains("opener.insert_file('" + stored + "','" + stored + "');\n"));
        assertTrue(script.endsWith("window.close();\n//-->\n</script>\n"));
    }

    @Test
    void aFileThatIsNoImageGivesF() {
        BoardThumbnail board = new BoardThumbnail();
        String script = board.makeThumbnail(new Multipart()
                .field("img_mxwid", "150")
                .file("img", "notes.txt", "plain text".getBytes())
                .request(), session(board));
        assertEquals("F", script);
        assertEquals("작성할수 없는 Filetype입니다.", board.getResultMessage());
        // The dated folder exists but holds nothing, so the refused upload is not kept.
        assertEquals(0, new File(dir, board.getMakeDir(3)).list().length);
    }
}
