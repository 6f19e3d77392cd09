/*
 * Drains an input stream into a string; the caller still owns the stream, which this method leaves
 * open.
 */
package Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    // Reads the whole stream as UTF-8 text.
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // Only the len bytes that each read filled are copied, so a short last read adds no stale
        // buffer bytes.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }
}
