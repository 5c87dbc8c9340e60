/*
 * Copies a whole response body into an okio Buffer and closes the body even when the copy fails.
 */
package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;
import okio.Buffer;

/** Reads a response body into memory. */
public final class BodyReader {
    public static Buffer readAll(Object body) throws IOException {
        Buffer buffer = new Buffer();
        // body must be a ResponseBody, or the cast throws before anything is read.
        try (ResponseBody b = (ResponseBody) body) {
            buffer.writeAll(b.source());
        }
        return buffer;
    }
}
