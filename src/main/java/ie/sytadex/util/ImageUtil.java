/*
 * Reads JPEG images through the com.sun JPEG codec, scales them to fit a target box while keeping
 * their aspect ratio, and writes the result back out as JPEG. The file and stream forms of
 * resizeImage run read, scale and write in that order, and each returns the scaled image. The file
 * forms open and close their own streams through try-with-resources and delegate to the stream
 * forms. main resizes the file named by the first argument into the second, within 80 by 80.
 */
package ie.sytadex.util;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageDecoder;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Dimension;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

public class ImageUtil {

    private static Logger log = Logger.getLogger(ImageUtil.class);
    
    public static void main(String[] args) throws IOException {
        File inFile = new File(args[0]);
        File outFile = new File(args[1]);
        resizeImage(inFile, outFile, 80, 80);
    }


    /**
     * resize a jpeg file from reading inFile, and writing resized image to outFile
     */
    public static BufferedImage resizeImage(File inFile, File outFile, int w, int h) throws IOException {
        
        BufferedImage imgIn = readJpeg(inFile);
        BufferedImage imgOut = resizeImage(imgIn, w, h);
        writeJpeg(imgOut, outFile, 0.75);
        return imgOut;        
    }
    
    public static BufferedImage resizeImage(InputStream in, OutputStream out, int w, int h) throws IOException {
        BufferedImage imgIn = readJpeg(in);
        BufferedImage imgOut = resizeImage(imgIn, w, h);
        writeJpeg(imgOut, out, 0.75);
        return imgOut;        
    }

    /**
     * The smaller of the two scale factors is applied to both axes so the image fits inside w by
     * h; for example, 200x100 into 80x80 gives sx 0.4 and sy 0.8, both become 0.4, and the output
     * is 80x40.
     */
    public static BufferedImage resizeImage(BufferedImage imgIn, int w, int h) {

        int imageType = imgIn.getType();
        double imageWidth = imgIn.getWidth();
        double imageHeight = imgIn.getHeight();        
        double sx = w / imageWidth;
        double sy = h / imageHeight;
    
        int nw, nh;  // new resized w, h;
        if (sx < sy) {
            sy = sx;
            nw = w;
            // The cast truncates, so the scaled side can come out a pixel short of the exact
            // product.
            nh = (int)(imageHeight * sy);
        } else {
            sx = sy;
            nw = (int)(imageWidth * sx);
            nh = h;
        }
            
        log.debug(imageWidth+"x"+imageHeight+" -> "+nw+"x"+nh);
        
        AffineTransform tx = new AffineTransform();
        tx.scale(sx, sy);
        AffineTransformOp op = new AffineTransformOp(tx,
                                AffineTransformOp.TYPE_BILINEAR);
        
        // The output buffer keeps the source image type and is sized to the truncated dimensions,
        // and the bilinear op draws into it.
        BufferedImage imgOut = new BufferedImage(nw, nh, imageType);
        return op.filter(imgIn, imgOut);
    }
    
    /**
     * read a jpeg file and return the contents as a buffered image.
     *
     */
    public static BufferedImage readJpeg(File jpegFile) throws IOException {
        try (InputStream in = new FileInputStream(jpegFile)) {
            return readJpeg(in);
        }
    }
    
    public static BufferedImage readJpeg(InputStream in) throws IOException {
        JPEGImageDecoder decoder = JPEGCodec.createJPEGDecoder(in);
        return decoder.decodeAsBufferedImage();
    }
    
    /**
     * return the dimensions of a jpeg file as a w*h tuple
     */
    public static Dimension getImageDimension(File imageFile) throws IOException {
        // The whole image is decoded just to read its size, so this costs as much as a full read.
        BufferedImage img = ImageUtil.readJpeg(imageFile);
        Dimension d = new Dimension();
        d.setSize(img.getWidth(), img.getHeight());
        return d;
    }

    /**
     * write a buffered image as jpeg; the compression argument is
     * currently ignored and the encoder's default is used
     */
    
    public static void writeJpeg(BufferedImage imgOut, File outFile,
            double compression) throws IOException {       
        try (OutputStream out = new FileOutputStream(outFile)) {
            writeJpeg(imgOut, out, compression);
        }
    }
    
    /**
     * Encoding writes to the given stream without closing it here; the file form closes it on
     * return.
     */
    public static void writeJpeg(BufferedImage imgOut, OutputStream out,
                double compression) throws IOException {
            
            JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
            encoder.encode(imgOut);
            
    }

}
