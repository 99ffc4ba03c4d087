/*
 * Stand-in for JAI (Java Advanced Imaging), whose jars no registry here serves.
 * Only what com.pb.util.ImageUt calls: the names of the image formats whose javax.imageio
 * readers recognise the content of a stream.
 */
package com.sun.media.jai.codec;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class ImageCodec {

    /** The lower-case format names of every reader that can decode the stream; none for a non-image. */
    public static String[] getDecoderNames(SeekableStream src) throws IOException {
        Set<String> names = new LinkedHashSet<String>();
        ImageInputStream in = ImageIO.createImageInputStream(src);
        if (in != null) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            while (readers.hasNext()) {
                for (String name : readers.next().getOriginatingProvider().getFormatNames()) {
                    names.add(name.toLowerCase());
                }
            }
            in.close();
        }
        return names.toArray(new String[0]);
    }
}
