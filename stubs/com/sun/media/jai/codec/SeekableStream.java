/*
 * Stand-in for JAI (Java Advanced Imaging), whose jars no registry here serves.
 * Only what com.pb.util.ImageUt calls: an input stream that ImageCodec reads and ImageUt closes.
 */
package com.sun.media.jai.codec;

import java.io.InputStream;

public abstract class SeekableStream extends InputStream {
}
