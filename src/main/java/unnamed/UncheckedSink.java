/*
 * Lets an implementer write a sink through the short methods e and c; the default write and
 * timeout pass calls on to them, and flush and close are redeclared without IOException.
 */
package unnamed;

import okio.Buffer;
import okio.Timeout;

/** An okio Sink under short names: e writes, c is the timeout; flush and close declare nothing. */
public interface UncheckedSink extends okio.Sink {
    ClearableTimeout c();

    void e(Buffer source, long byteCount);

    @Override
    void flush();

    @Override
    void close();

    @Override
    default void write(Buffer source, long byteCount) {
        e(source, byteCount);
    }

    @Override
    default Timeout timeout() {
        return c();
    }
}
