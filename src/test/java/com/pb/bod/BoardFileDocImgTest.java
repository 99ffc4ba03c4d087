/*
 * Exercises BoardFileDocImg. An upload stores each image under the home and sub folders held in
 * the session, writes a thumbnail of the posted width beside it, and returns a script that fills
 * the opener page's image lists. A part that is no image is neither stored nor listed. The script
 * builders for pages listing already stored images are checked for their NEW and OLD entries.
 */
package com.pb.bod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpSession;

class BoardFileDocImgTest {

    @TempDir
    File dir;

    @Test
    void storesImagesWithThumbnailsAndLeavesOtherFilesOutOfTheScript() throws Exception {
        BoardFileDocImg board = new BoardFileDocImg();
        MockHttpSession session = new MockHttpSession();
        board.setPBHomeDir(session, dir.getPath() + "/");
        board.setPBSubDir(session, "gallery/2026");
        board.setPBFileSize(session, "500");
        byte[] image = Multipart.png(400, 300);

        // wid gives the thumbnail width, and sburl is the URL prefix joined to the sub folder in
        // insert_imgurl.
        String script = board.insertFile(new Multipart()
                .field("sburl", "/files/")
                .field("wid", "100")
                .field("cate", "event")
                .field("tex", "party")
                .file("img1", "my photo#1.png", image)
                .file("img2", "notes.txt", "not an image".getBytes())
                .request(), session);

        // The space and # in "my photo#1.png" become underscores, giving my_photo_1.png and the
        // thumbnail my_photo_1_themnail.png.
        File folder = new File(dir, "gallery/2026");
        File stored = new File(folder, "my_photo_1.png");
        assertEquals(image.length, stored.length());
        assertEquals(100, ImageIO.read(new File(folder, "my_photo_1_themnail.png")).getWidth());
        assertTrue(script.contains("opener.insert_imglist('[party] my_photo_1.png (" + image.length + " byte )' , 'my_photo_1.png');\n"));
        assertTrue(script.contains("opener.insert_imgthem('my_photo_1_themnail.png' , 'my_photo_1_themnail.png');\n"));
        assertTrue(script.contains("opener.insert_imgurl('/files/gallery/2026' , '/files/gallery/2026');\n"));
        // The script lowers the opener's remaining size, held in KB, by the stored byte count: KB
        // times 1024, minus the bytes, divided by 1024.
        assertTrue(script.contains("parseInt(opener.document.all.imaxsize.value)*1024 - " + image.length + " ) / 1024 );\n"));
        assertFalse(script.contains("notes"));
        assertFalse(new File(folder, "notes.txt").exists());
        assertTrue(script.endsWith("window.close();\n//-->\n</SCRIPT>"));
    }

    @Test
    void scriptLinesForAPageListingStoredImages() {
        BoardFileDocImg board = new BoardFileDocImg();
        String top = board.getMakeScriptTop("a.png", "a_themnail.png", "/home/g", "/files/g", "90", "event", "x<y");
        assertTrue(top.startsWith("insert_imglist('[x\\u003cy] a.png (90 byte )' , 'a.png');\n"));
        assertTrue(top.contains("insert_imginputtype('NEW' , 'NEW');\ninsert_imgpid('X','X');\n"));
        // Given a pid, the entry is marked OLD and carries that pid in place of X.
        String mod = board.getMakeScriptTopMod("a.png", "a.png", "/home/g", "/files/g", "90", "event", "x", "12");
        assertTrue(mod.contains("insert_imginputtype('OLD' , 'OLD');\ninsert_imgpid('12','12');\n"));
    }
}
