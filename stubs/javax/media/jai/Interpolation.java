/*
 * Stand-in for JAI (Java Advanced Imaging), whose jars no registry here serves.
 * Only what com.pb.util.ImageUt calls: the interpolation of the "scale" operation,
 * 0 nearest neighbour, 1 bilinear, 2 bicubic.
 */
package javax.media.jai;

import java.awt.image.AffineTransformOp;

public class Interpolation {

    private final int type;

    private Interpolation(int type) {
        this.type = type;
    }

    public static Interpolation getInstance(int type) {
        if (type < 0 || type > 2) {
            throw new IllegalArgumentException("interpolation " + type);
        }
        return new Interpolation(type);
    }

    /** The matching AffineTransformOp type. */
    int getTransformType() {
        return type == 0 ? AffineTransformOp.TYPE_NEAREST_NEIGHBOR
                : type == 1 ? AffineTransformOp.TYPE_BILINEAR : AffineTransformOp.TYPE_BICUBIC;
    }
}
