/*
 * Wraps an okio sink so body writers pass raw bytes; write hands them to the sink's buffer and
 * does not flush.
 */
package unnamed;

import java.io.IOException;

import okio.BufferedSink;

/** The sink a request body is written to (okio BufferedSink). */
public final class BindTarget {
    public final BufferedSink sink;

    public BindTarget(BufferedSink sink) {
        this.sink = sink;
    }

    public final void write(byte[] bytes) throws IOException {
        sink.write(bytes);
    }
}
