/*
 * Drains an input stream into memory in 8 KB chunks and decodes the bytes as UTF-8.
 */
package util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StreamTextReader {

    /**
     * Reads the whole stream as UTF-8 text, then closes it.
     */
    public static String read(InputStream in) throws IOException {
        // Binding the caller's stream here closes it even when a read fails.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Bytes that are not valid UTF-8 become replacement characters instead of raising an
            // error.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
