/*
 * Reads UTF-8 lines from a BufferedSource and rethrows each IOException unchecked.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

import okio.BufferedSource;

/** Reads '\n'-ended lines from an okio source. */
public final class LineSource {
    public final BufferedSource source;

    public LineSource(BufferedSource source) {
        this.source = source;
    }

    public String readLine(long limit) {
        try {
            // Strict read: if no newline appears within limit bytes, or the input ends first, okio
            // throws EOFException, which is rethrown as UncheckedIOException.
            return source.readUtf8LineStrict(limit);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
