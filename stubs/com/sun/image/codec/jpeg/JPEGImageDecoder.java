/*
 * Stand-in for the JPEG decoder that left the JDK after Java 6: it reads the stream with the
 * JDK's javax.imageio JPEG reader, so input that is not JPEG throws an IOException.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class JPEGImageDecoder {

    private final InputStream in;

    JPEGImageDecoder(InputStream in) {
        this.in = in;
    }

    public BufferedImage decodeAsBufferedImage() throws IOException {
        ImageReader reader = ImageIO.getImageReadersByFormatName("jpeg").next();
        ImageInputStream iis = ImageIO.createImageInputStream(in);
        try {
            reader.setInput(iis);
            return reader.read(0);
        } finally {
            // closing the image stream drops its cache, and leaves in open
            iis.close();
            reader.dispose();
        }
    }
}
