/*
 * An okio Source whose read, timeout and close all go to delegate. Subclasses set delegate, which
 * must be non-null before the first call.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

/** A source that forwards to delegate (okio ForwardingSource, with a settable delegate). */
public abstract class ForwardingSource implements Source {
    public Source delegate;

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        return delegate.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
