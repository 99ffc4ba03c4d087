/*
 * Checks whether a file decodes as a common image type and writes a smaller JPEG copy of a wide
 * image. getDecoderCheck asks the JAI codec registry which decoders accept the file's stream.
 * thumbNailMake loads the image, filters it with a 3x3 convolution, draws it into a white RGB
 * canvas of the target width and stores the canvas as JPEG. Both report failure as false rather
 * than throwing.
 */
package com.pb.util;

import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.JPEGEncodeParam;
import com.sun.media.jai.codec.SeekableStream;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;

import javax.media.jai.Interpolation;
import javax.media.jai.JAI;
import javax.media.jai.KernelJAI;
import javax.media.jai.RenderedOp;

/**
 * <p>
 * <font color="blue"><b><u>
 * 이미지 조작과 그 이외의 툴들
 * </u></b></font>
 */
public class ImageUt {
	/**
	 *  <font color="blue"><b><u>
	 *  getDecoderCheck() 지원되는 이미지 파일인지 검사
	 *  </u></b></font>
	 * <p>
	 * 항목
	 * <ul>
	 * 	<li>public static boolean getDecoderCheck(String filename) : filename 은 파일 전체 경로명</li>
	 * 	</ul>
	 * <p>
	 */
	public static boolean getDecoderCheck(String filename) {

	    SeekableStream ss = null;
	    File file = null;
	    String[] ext = null;
	    String[] images = { "gif", "jpg", "jpeg", "jpe", "png", "tiff", "bmp" };
	    boolean check = false;

	    try {
	      file = new File(filename);
	      ss = new FileSeekableStream(file);
	      // Each decoder name is matched against the list as a substring, and one match on any
	      // name is enough; break leaves only the inner loop, but check stays true.
	      ext = ImageCodec.getDecoderNames(ss);
	      for (int i = 0; i < ext.length; i++)
	        for (int j = 0; j < images.length; j++) {
	          if (ext[i].indexOf(images[j]) > -1) {
	            check = true;
	            break;
	          }

	        }

	      return check;
	    }
	    catch(Exception e) {
	    }
	    finally {
	      if (ss != null) {
	        try {
	          ss.close();
	        } catch (Exception closeException) {
	        }
	      }
	    }
	    // Reached only when the try block threw; a missing file fails when the stream opens and
	    // yields false.
	    return check;
	  }


	  /**
	   * <font color="blue"><b><u>
	   * thumbNailMake 썸네일 만들기
	   * </u></b></font>
	   * <p>
	   * 원본 폭이 thumbNailSize 보다 클 때만 JPEG 썸네일을 만들고 true 를 반환한다.
	   * <ul>
	   *     <li>public boolean thumbNailMake(String srcFileName, String destFileName, int thumbNailSize)</li>
	   *
	   * </ul>
	   */
	  public boolean thumbNailMake(String srcFileName, String destFileName, int thumbNailSize) {

	    boolean check = false;

	    try
	    {
	      // op is used only to read the source size; the filter chain below loads the file again
	      // as im.
	      RenderedOp op = JAI.create("fileload", srcFileName);
	      BufferedImage bufferedImage = op.getAsBufferedImage();
	      int imageWidth = bufferedImage.getWidth();
	      int imageHeight = bufferedImage.getHeight();

	      // An image no wider than thumbNailSize gets no output file and the method returns false.
	      if (imageWidth > thumbNailSize) {
	        check = true;

	        int componentWidth = thumbNailSize;

	        // Height keeps the aspect ratio and is truncated: a 1200x800 source with thumbNailSize
	        // 300 gives 1200/300 = 4.0 and 800/4.0 = 200. A thumbNailSize of 0 makes the height 0,
	        // so the canvas constructor throws and the catch returns false.
	        int componentHeight = (int)(imageHeight / ((double)imageWidth / thumbNailSize));

	        boolean border = false;
	        String bdColor = "#000000";
	        String bgColor = "#ffffff";
	        int sharpen = 80;
	        float quality = 1.0F;
	        int alignWidth = 0;
	        int alignHeight = 0;

	        double ratio = 1.0D;

	        RenderedOp im = JAI.create("fileload", srcFileName);

	        // TYPE_INT_RGB has no alpha channel, so the image can be stored as JPEG.
	        BufferedImage destImage = new BufferedImage(componentWidth, componentHeight, BufferedImage.TYPE_INT_RGB);
	        Graphics2D destGd = destImage.createGraphics();
	        destGd.setBackground(Color.decode(bgColor));
	        destGd.clearRect(0, 0, componentWidth, componentHeight);

	        ParameterBlock pbSharpen = new ParameterBlock();
	        pbSharpen.addSource(im);
	        float[] kData = new float[9];

	        float alpha = 0.0F;

	        if (sharpen > 150)
	          alpha = (sharpen - 125.0F) / 25.0F;
	        else {
	          // With sharpen 80, alpha = 80/150 ≈ 0.533 and beta = (1 - 0.533)/8 ≈ 0.058. The
	          // centre weight and eight neighbour weights sum to 1, so brightness is kept, and
	          // because every weight is positive each pixel becomes a weighted average of its 3x3
	          // neighbourhood.
	          alpha = sharpen / 150.0F;
	        }

	        float beta = (1.0F - alpha) / 8.0F;
	        for (int i = 0; i < 9; ++i)
	          kData[i] = beta;

	        kData[4] = alpha;

	        KernelJAI k = new KernelJAI(3, 3, 1, 1, kData);
	        pbSharpen.add(k);
	        RenderedOp sharpenOp = JAI.create("convolve", pbSharpen, null);

	        Interpolation interp = Interpolation.getInstance(0);
	        ParameterBlock scalePb = new ParameterBlock();
	        scalePb.addSource(sharpenOp);
	        // With ratio 1.0 and zero translation the scale step leaves the size unchanged; the
	        // reduction to thumbnail size happens in drawImage below.
	        scalePb.add((float)ratio).add((float)ratio).add(0.0F).add(0.0F).add(interp);

	        RenderedOp scaleOp = JAI.create("scale", scalePb);
	        BufferedImage scaleImage = scaleOp.getAsBufferedImage();

	        Graphics2D scaleGd = scaleImage.createGraphics();
	        scaleGd.setBackground(Color.decode(bgColor));
	        scaleGd.drawRect(0, 0, scaleImage.getWidth() - 1, scaleImage.getHeight() - 1);

	        destGd.setBackground(Color.decode(bgColor));
	        destGd.clearRect(0, 0, componentWidth, componentHeight);
	        // Draws the full image scaled into componentWidth x componentHeight at the top-left corner
	        // of the destination.
	        destGd.drawImage(scaleImage, alignWidth, alignHeight, componentWidth, componentHeight, null);

	        if (border) {
	          destGd.setColor(Color.decode(bdColor));
	          destGd.drawRect(0, 0, componentWidth - 1, componentHeight - 1);
	        }

	        JPEGEncodeParam encodeParam = new JPEGEncodeParam();
	        encodeParam.setQuality(quality);

	        // Quality 1.0 is the highest JPEG setting, and a failure while writing is caught
	        // below, so the method returns false even though check was already set.
	        JAI.create("filestore", destImage, destFileName, "JPEG", encodeParam);
	      }
	    }
	    catch (Exception ex) {
	      check = false;
	    }

	    return check;
	  }
}
