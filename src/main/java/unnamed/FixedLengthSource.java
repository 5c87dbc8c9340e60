/*
 * Wraps a Source so that a body of known length is counted as it is read, with -1 meaning the
 * length is unknown. End of stream, reaching the length, close and I/O failures each go through
 * complete. complete reports to the Exchange only once and passes any exception back to be thrown.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import okio.Buffer;
import okio.Source;

public final class FixedLengthSource extends ForwardingSource {
    public final Exchange call;
    public boolean closed;
    public boolean completed;
    public final long expectedLength;
    public final boolean forUpload;
    public boolean firstRead = true;
    public long bytesReceived = 0;

    public FixedLengthSource(Exchange call, Source source, long expectedLength, boolean forUpload) {
        source.getClass();
        this.call = call;
        this.delegate = source;
        this.expectedLength = expectedLength;
        this.forUpload = forUpload;
        // With nothing to read, no read would ever reach the length, so the body is completed at
        // once.
        if (expectedLength == 0) {
            complete(null);
        }
    }

    // Reports the end of the body once; later calls hand the exception back unchanged.
    public final IOException complete(IOException exception) {
        // The completed flag turns repeat calls into a pass-through, so a failure after completion
        // is still rethrown by the caller but not reported again.
        if (this.completed) {
            return exception;
        }
        this.completed = true;
        if (exception == null && this.firstRead) {
            this.firstRead = false;
            this.call.realCall.f.getClass();
        }
        return Exchange.bodyComplete(this.call, this.forUpload, exception, 8);
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        try {
            // lets the compiler accept the IOException handler below
            if (false) {
                throw (IOException) null;
            }
            super.close();
            complete(null);
        } catch (IOException e) {
            IOException failure = complete(e);
            failure.getClass();
            // sneakyThrow never returns; the throw keyword only tells Java that this path ends.
            throw sneakyThrow(failure);
        }
    }

    @Override
    public final long read(Buffer buffer, long byteCount) {
        buffer.getClass();
        if (this.closed) {
            Failures.failState("closed");
            return 0L;
        }
        try {
            long bytesRead = this.delegate.read(buffer, byteCount);
            if (this.firstRead) {
                this.firstRead = false;
                this.call.realCall.f.getClass();
            }
            // -1 is end of stream; even if it comes before a known length is reached, the body
            // completes without error.
            if (bytesRead == -1) {
                complete(null);
                return -1L;
            }
            long total = this.bytesReceived + bytesRead;
            long expected = this.expectedLength;
            // Example: expected is 100 and 60 bytes are already read. A read of 40 makes 100,
            // completes the body and returns 40. A read of 50 makes 110 and throws, and the catch
            // below reports that through complete.
            if (expected == -1 || total <= expected) {
                this.bytesReceived = total;
                if (total == expected) {
                    complete(null);
                }
                return bytesRead;
            }
            throw new ProtocolException("expected " + this.expectedLength + " bytes but received " + total);
        } catch (IOException e) {
            IOException failure = complete(e);
            failure.getClass();
            throw sneakyThrow(failure);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
