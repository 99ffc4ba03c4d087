/*
 * Stand-in for JAI (Java Advanced Imaging), whose jars no registry here serves.
 * Only what com.pb.util.ImageUt calls: a convolution kernel for the "convolve" operation.
 */
package javax.media.jai;

import java.awt.image.Kernel;

public class KernelJAI {

    private final Kernel kernel;

    /** java.awt's Kernel keeps its origin at the centre, where ImageUt puts it. */
    public KernelJAI(int width, int height, int xOrigin, int yOrigin, float[] data) {
        kernel = new Kernel(width, height, data);
    }

    Kernel getKernel() {
        return kernel;
    }
}
