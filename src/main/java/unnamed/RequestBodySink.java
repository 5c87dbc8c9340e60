/*
 * Wraps a request-body sink, counting bytes written and, when expectedLength is not -1, refusing
 * to exceed that length or to close short of it. IOExceptions from write, flush and close go
 * through bodyComplete, which reports to the exchange once; after that first report, later
 * exceptions pass through unchanged. Checked exceptions leave through sneakyThrow, since the
 * overridden methods do not declare them.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import okio.Buffer;

/** A request body that fires events when it completes. */
public final class RequestBodySink implements UncheckedSink {

    public final Exchange exchange;
    public final UncheckedSink delegate;
    public final long expectedLength;

    public final boolean duplex;

    public long bytesWritten;
    public boolean completed;
    public boolean closed;
    public boolean awaitingContinue;

    public RequestBodySink(
            Exchange exchange,
            UncheckedSink delegate,
            long expectedLength,
            boolean duplex
    ) {
        if (delegate == null) {
            throw new NullPointerException();
        }
        this.exchange = exchange;
        this.delegate = delegate;
        this.expectedLength = expectedLength;
        this.duplex = duplex;
        // Duplex bodies start awaiting continue; the first write clears the flag before touching
        // the exchange's call.
        this.awaitingContinue = duplex;
    }

    public final void closeDelegate() {
        delegate.close();
    }

    @Override
    public final ClearableTimeout c() {
        return this.delegate.c();
    }

    @Override public final void e(Buffer source, long byteCount) {
        try {
            if (source == null) {
                throw new NullPointerException();
            }
            if (closed) {
                Failures.failState("closed");
                return;
            }

            // For example, with expectedLength 10 and bytesWritten 8, a 5-byte write throws
            // "expected 10 bytes but received 13" before anything reaches the delegate.
            if (expectedLength != -1L && bytesWritten + byteCount > expectedLength) {
                throw new ProtocolException("expected " + expectedLength
                        + " bytes but received " + (bytesWritten + byteCount));
            }

            try {
                // Lets the compiler accept the IOException handler below.
                if (false) {
                    throw (IOException) null;
                }
                if (awaitingContinue) {
                    awaitingContinue = false;
                    exchange.realCall.f.getClass();
                }
                delegate.e(source, byteCount);
                // Counted only after the delegate accepts the bytes, so a failed write does not
                // advance the total.
                bytesWritten += byteCount;
            } catch (IOException e) {
                throw bodyComplete(e);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override public final void flush() {
        try {
            try {
                // Lets the compiler accept the IOException handler below.
                if (false) {
                    throw (IOException) null;
                }
                flushDelegate();
            } catch (IOException e) {
                throw bodyComplete(e);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final void flushDelegate() {
        delegate.flush();
    }

    @Override public final void close() {
        try {
            // closed is set before the length check, so a second close returns at once even if the
            // first one threw.
            if (closed) return;
            closed = true;
            if (expectedLength != -1L && bytesWritten != expectedLength) {
                throw new ProtocolException("unexpected end of stream");
            }
            try {
                // Lets the compiler accept the IOException handler below.
                if (false) {
                    throw (IOException) null;
                }
                closeDelegate();
                // A clean close still reports completion, with a null exception.
                bodyComplete(null);
            } catch (IOException e) {
                throw bodyComplete(e);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final IOException bodyComplete(IOException e) {
        // The completed flag makes the report happen once; repeat calls return e unchanged.
        if (completed) return e;
        completed = true;
        return Exchange.bodyComplete(exchange, duplex, e, 4);
    }

    @Override public final String toString() {
        return getClass().getSimpleName() + '(' + delegate + ')';
    }

    // Rethrows checked exceptions that the overridden methods do not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked, so the throwable leaves as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
