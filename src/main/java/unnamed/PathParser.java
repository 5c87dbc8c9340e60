/*
 * Turns text in a buffer into a FilePath, with a shared slash separator.
 */
package unnamed;

/** Reads paths (okio's Path helpers). */
public final class PathParser {
    public static final ByteString separator = ByteString.encodeUtf8("/");

    private PathParser() {
    }

    /** The path written in buffer (consumed); normalize resolves "." and ".." segments. */
    public static FilePath toPath(okio.Buffer buffer, boolean normalize) {
        // readUtf8 drains the whole buffer, so the buffer is empty afterwards.
        return new FilePath(okio.Path.get(buffer.readUtf8(), normalize));
    }
}
