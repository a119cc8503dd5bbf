/*
 * Drains an InputStream into memory through a 4096-byte buffer, closes it with try-with-resources
 * and decodes the bytes with the given charset; I/O errors surface unchecked.
 */
package jalvatix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;

/**
 * Reads a whole stream into a string and closes it.
 */
public class StreamReader {
    public static String read(InputStream in, Charset charset) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try (InputStream input = in) {
            // The loop stops when read returns -1 at end of stream.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new String(out.toByteArray(), charset);
    }
}
