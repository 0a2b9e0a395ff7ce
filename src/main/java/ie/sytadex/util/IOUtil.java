package ie.sytadex.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtil {
	
    /**
     * copy from src to dst, choosing the buffer size by file size
     */
    public static void fileCopy(File src, File dst) throws IOException {
        // A decimal million, so the limits below are 1,000,000 and 10,000,000 bytes.
        final int MEG = 1000000; 
        long fileSize = src.length(); 
        int bufSize;
        // Example: a 5,000,000 byte file gets the 16k buffer.
        if (fileSize > 10 * MEG) {
            bufSize = 65536;  // 64k buffer
        } else if (fileSize > MEG) {
            bufSize = 16384;  // 16k buffer
        } else {
            bufSize = 4096;  // 4k buffer
        }
        byte buf[] = new byte[bufSize];
        // dst is created or truncated.
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {
            streamCopy(in, out, buf);
        }
    }

    /**
     * Neither stream is closed or flushed here; the caller owns both.
     */
    public final static void streamCopy(InputStream in, OutputStream out,
            byte[] buffer) throws IOException {
        int nbyte;

        // copy bytes from <code>in</code> to<code>out</code> until eof.
        while ((nbyte = in.read(buffer)) != -1) {
            // Only nbyte bytes are valid, since read may fill the buffer partly.
            out.write(buffer, 0, nbyte);
        }
    }

    public final static void streamCopy(InputStream in, OutputStream out)
            throws IOException {
        byte[] buffer = new byte[8192];

        streamCopy(in, out, buffer);
    }
    
    
    /** suck out the entire content of a file, and return it as a byte array */

    public static final byte[] readFile(File file) throws IOException {
        // Returns null, not an exception, for a missing, unreadable or directory file.
        if (! file.exists() || ! file.canRead() || file.isDirectory()) {
            return null;
        }
        byte[] ret = new byte[(int)file.length()];

        int length = (int)file.length();
        FileInputStream in = new FileInputStream(file);
        int offset = 0;
        // read may return fewer bytes than asked, so loop until the whole length is in.
        while (offset<length) {
            int count=in.read(ret,offset,length-offset);
            // If the file shrinks while reading, the remaining bytes stay zero.
            if (count < 0) {
                break;
            }
            offset+=count;
        }
        in.close();
        return (ret);
    }

}
