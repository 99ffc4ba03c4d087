/*
 * Stand-in for JAI (Java Advanced Imaging), whose jars no registry here serves.
 * Only what com.pb.util.ImageUt calls: the quality the "filestore" operation writes a JPEG with.
 */
package com.sun.media.jai.codec;

public class JPEGEncodeParam {

    private float quality = 0.75F;

    public void setQuality(float quality) {
        this.quality = quality;
    }

    /** The quality as javax.imageio takes it, between 0 and 1. */
    public float getQuality() {
        return Math.max(0.0F, Math.min(1.0F, quality));
    }
}
