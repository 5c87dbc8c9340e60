/*
 * Passes every timeout and deadline call on to the timeout in e, so the timeout in force can be
 * swapped by assigning e while holders keep this object. The setters return the delegate's result
 * rather than this object, so a chain of calls continues on the delegate.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Timeout;

/** A timeout that forwards to the replaceable delegate e (okio ForwardingTimeout). */
public final class DelegatingTimeout extends ClearableTimeout {
    /**
     * Must be non-null whenever any method runs.
     */
    public ClearableTimeout e;

    public DelegatingTimeout(ClearableTimeout delegate) {
        this.e = delegate;
    }

    @Override
    public Timeout timeout(long timeout, TimeUnit unit) {
        return e.timeout(timeout, unit);
    }

    @Override
    public long timeoutNanos() {
        return e.timeoutNanos();
    }

    @Override
    public boolean hasDeadline() {
        return e.hasDeadline();
    }

    @Override
    public long deadlineNanoTime() {
        return e.deadlineNanoTime();
    }

    @Override
    public Timeout deadlineNanoTime(long deadlineNanoTime) {
        return e.deadlineNanoTime(deadlineNanoTime);
    }

    @Override
    public Timeout clearTimeout() {
        return e.clearTimeout();
    }

    @Override
    public Timeout clearDeadline() {
        return e.clearDeadline();
    }

    @Override
    public void throwIfReached() throws IOException {
        e.throwIfReached();
    }
}
