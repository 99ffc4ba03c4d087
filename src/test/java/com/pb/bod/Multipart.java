/*
 * Builds the body of a multipart/form-data POST in memory for the upload tests. field and file
 * append parts in call order, and request closes the body with the final boundary and wraps it in
 * a MockHttpServletRequest, so request comes after every part. png gives real image bytes for file
 * parts.
 */
package com.pb.bod;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.springframework.mock.web.MockHttpServletRequest;

/** Writes the multipart/form-data body of a POST as a browser sends it. */
final class Multipart {

    /**
     * The boundary must not occur inside any part's content, or the part would be split there.
     */
    private static final String BOUNDARY = "----pbTestBoundary7MA4YWxk";

    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    Multipart field(String name, String value) {
        write("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n" + value + "\r\n");
        return this;
    }

    Multipart file(String name, String fileName, byte[] content) {
        write("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
        // Content bytes go in raw, not through write, so binary data reaches the request
        // unchanged.
        body.write(content, 0, content.length);
        write("\r\n");
        return this;
    }

    MockHttpServletRequest request() {
        write("--" + BOUNDARY + "--\r\n");
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/upload.jsp");
        request.setContentType("multipart/form-data; boundary=" + BOUNDARY);
        request.setContent(body.toByteArray());
        return request;
    }

    /** A PNG image of the given size. */
    static byte[] png(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.red);
        // A red oval on the black ground of a fresh RGB image gives the PNG some content.
        g.fillOval(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void write(String text) {
        // ISO-8859-1 maps each char to one byte, so header text keeps its length; chars outside
        // that set would become '?'.
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        body.write(bytes, 0, bytes.length);
    }
}
