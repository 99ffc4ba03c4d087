/*
 * Stand-in for JAI (Java Advanced Imaging), whose jars no registry here serves.
 * Only the operations com.pb.util.ImageUt calls, done with javax.imageio and java.awt.image:
 * "fileload", "convolve", "scale" and "filestore" (JPEG).
 */
package javax.media.jai;

import com.sun.media.jai.codec.JPEGEncodeParam;

import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JAI {

    public static RenderedOp create(String opName, Object param) {
        return create(opName, new ParameterBlock().add(param), null);
    }

    public static RenderedOp create(String opName, Object image, Object param1, Object param2, Object param3) {
        return create(opName, new ParameterBlock().addSource(image).add(param1).add(param2).add(param3), null);
    }

    public static RenderedOp create(String opName, ParameterBlock args) {
        return create(opName, args, null);
    }

    /**
     * Each operation runs at once and returns a finished image, unlike JAI, where a RenderedOp is
     * computed only when its data is requested.
     */
    public static RenderedOp create(String opName, ParameterBlock args, RenderingHints hints) {
        try {
            if (opName.equalsIgnoreCase("fileload")) {
                BufferedImage image = ImageIO.read(new File((String) args.getObjectParameter(0)));
                if (image == null) {
                    throw new IllegalArgumentException("not an image: " + args.getObjectParameter(0));
                }
                return new RenderedOp(image);
            }
            BufferedImage source = source(args.getSource(0));
            if (opName.equalsIgnoreCase("convolve")) {
                ConvolveOp op = new ConvolveOp(((KernelJAI) args.getObjectParameter(0)).getKernel(),
                        ConvolveOp.EDGE_NO_OP, hints);
                return new RenderedOp(op.filter(source, null));
            }
            if (opName.equalsIgnoreCase("scale")) {
                AffineTransform transform = new AffineTransform();
                transform.translate(args.getFloatParameter(2), args.getFloatParameter(3));
                transform.scale(args.getFloatParameter(0), args.getFloatParameter(1));
                AffineTransformOp op = new AffineTransformOp(transform,
                        ((Interpolation) args.getObjectParameter(4)).getTransformType());
                return new RenderedOp(op.filter(source, null));
            }
            if (opName.equalsIgnoreCase("filestore")) {
                store(source, (String) args.getObjectParameter(0), (String) args.getObjectParameter(1),
                        (JPEGEncodeParam) args.getObjectParameter(2));
                return new RenderedOp(source);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Only fileload, convolve, scale and filestore exist here. JAI also registers many other
        // operations that this stub rejects with this exception.
        throw new IllegalArgumentException("operation not supported: " + opName);
    }

    /** The source as an RGB image the java.awt operations can filter. */
    private static BufferedImage source(Object src) {
        // Every source is redrawn into three-band RGB, so an alpha channel is lost, whereas JAI
        // operations work on the source's own bands.
        BufferedImage image = src instanceof RenderedOp ? ((RenderedOp) src).getAsBufferedImage() : (BufferedImage) src;
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        rgb.createGraphics().drawImage(image, 0, 0, null);
        return rgb;
    }

    private static void store(RenderedImage image, String fileName, String format, JPEGEncodeParam param)
            throws IOException {
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(format);
        if (!writers.hasNext()) {
            throw new IllegalArgumentException("no writer for " + format);
        }
        ImageWriter writer = writers.next();
        ImageWriteParam writeParam = writer.getDefaultWriteParam();
        if (param != null) {
            writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            writeParam.setCompressionQuality(param.getQuality());
        }
        File file = new File(fileName);
        file.delete();
        ImageOutputStream out = ImageIO.createImageOutputStream(file);
        try {
            writer.setOutput(out);
            writer.write(null, new IIOImage(image, null, null), writeParam);
        } finally {
            out.close();
            writer.dispose();
        }
    }
}
