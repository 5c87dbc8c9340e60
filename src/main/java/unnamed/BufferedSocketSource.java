/*
 * Wraps a TimedSource in one okio buffer and offers a read that declares no checked exception.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;

/** A buffered source over c (okio RealBufferedSource); read rethrows I/O errors undeclared. */
public final class BufferedSocketSource {
    public final TimedSource c;
    private final BufferedSource buffered;

    public BufferedSocketSource(TimedSource c) {
        this.c = c;
        // The buffer is made once, so every read shares the bytes it has already pulled from c.
        this.buffered = Okio.buffer(c);
    }

    public long read(Buffer sink, long byteCount) {
        try {
            return buffered.read(sink, byteCount);
        } catch (IOException e) {
            // The original IOException is rethrown unchanged, and the RuntimeException type
            // argument only satisfies the compiler's checked-exception rules.
            throw BufferedSocketSource.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any Throwable passes through as itself.
        throw (T) thrown;
    }
}
