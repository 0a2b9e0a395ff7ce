/*
 * Stand-in for the JPEG encoder that left the JDK after Java 6: it writes with the JDK's
 * javax.imageio JPEG writer at its default quality, and leaves the stream open.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JPEGImageEncoder {

    private final OutputStream out;

    JPEGImageEncoder(OutputStream out) {
        this.out = out;
    }

    public void encode(BufferedImage image) throws IOException {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageOutputStream ios = ImageIO.createImageOutputStream(out);
        try {
            writer.setOutput(ios);
            writer.write(image);
        } finally {
            // closing the image stream flushes it, and leaves out open
            ios.close();
            writer.dispose();
        }
    }
}
