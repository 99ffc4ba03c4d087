/*
 * Exercises ImageUt on PNG files drawn into a JUnit temporary directory. getDecoderCheck must tell
 * an image from text or a missing file. thumbNailMake must write a JPEG scaled to the given width,
 * but only when the source is wider than that width.
 */
package com.pb.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageUtTest {

    @TempDir
    File dir;

    static File drawPng(File file, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.blue);
        // The left half is filled blue; the right half keeps the black that a new TYPE_INT_RGB
        // image starts with.
        g.fillRect(0, 0, width / 2, height);
        g.dispose();
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    void decoderCheckKnowsImagesFromText() throws Exception {
        File png = drawPng(new File(dir, "a.png"), 20, 10);
        File text = new File(dir, "a.txt");
        Files.write(text.toPath(), "just some text".getBytes());
        assertTrue(ImageUt.getDecoderCheck(png.getPath()));
        assertFalse(ImageUt.getDecoderCheck(text.getPath()));
        // A file that does not exist gives false rather than an exception.
        assertFalse(ImageUt.getDecoderCheck(new File(dir, "missing.png").getPath()));
    }

    @Test
    void thumbnailOnlyForWideImages() throws Exception {
        File wide = drawPng(new File(dir, "wide.png"), 1000, 750);
        File thumb = new File(dir, "wide_thumb.jpg");
        // The height follows the aspect ratio: 750 * 200 / 1000 = 150.
        assertTrue(new ImageUt().thumbNailMake(wide.getPath(), thumb.getPath(), 200));
        try (ImageInputStream in = ImageIO.createImageInputStream(thumb)) {
            ImageReader reader = ImageIO.getImageReaders(in).next();
            // The format is read from the file's content by the matching reader, not from its
            // extension.
            assertEquals("jpeg", reader.getFormatName().toLowerCase());
            reader.setInput(in);
            assertEquals(200, reader.getWidth(0));
            assertEquals(150, reader.getHeight(0));
        }

        File narrow = drawPng(new File(dir, "narrow.png"), 100, 80);
        File none = new File(dir, "narrow_thumb.jpg");
        // 100 pixels is narrower than the 200 asked for, so no thumbnail is made and no file is
        // written.
        assertFalse(new ImageUt().thumbNailMake(narrow.getPath(), none.getPath(), 200));
        assertFalse(none.exists());
    }
}
