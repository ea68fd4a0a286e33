/*
 * Fills the whole array from the stream by looping, because one read call may return fewer bytes
 * than asked for.
 */
package chat;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class IoUtil {

    /**
     * Reads until the buffer is full; a stream that ends first throws EOFException.
     */
    public static void readFully(InputStream in, byte[] data) throws IOException {
        // total is also the offset for the next read, so each call asks only for the missing
        // bytes. For example, a 10-byte array after a 4-byte read asks for 6 bytes at offset 4.
        int total = 0;
        while (total < data.length) {
            int read = in.read(data, total, data.length - total);
            if (read < 0) {
                throw new EOFException("stream ended after " + total + " of " + data.length + " bytes");
            }
            total += read;
        }
    }
}
