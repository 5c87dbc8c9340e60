/*
 * Wraps a source InputStream and passes read, skip and close straight through to it. available()
 * reports the remaining field instead of asking the source, so source must be set before use.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {

    public int remaining;
    public InputStream source;

    @Override
    public final int available() {
        return this.remaining;
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final int read() throws IOException {
        int i = this.source.read();
        if (i == -1) {
            // End of stream sets remaining to 0, so available() then reports 0; the other two read
            // overloads do the same.
            this.remaining = 0;
        }
        return i;
    }

    @Override
    public final long skip(long j) throws IOException {
        // skip forwards the count and leaves remaining unchanged.
        return this.source.skip(j);
    }

    @Override
    public final int read(byte[] b) throws IOException {
        int i = this.source.read(b);
        if (i == -1) {
            this.remaining = 0;
        }
        return i;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        int i = this.source.read(b, off, len);
        if (i == -1) {
            this.remaining = 0;
        }
        return i;
    }
}
