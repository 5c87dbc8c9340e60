/*
 * A cancellation with a fixed message; the cause is attached only when given, so null leaves it
 * unset.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/** A wait for a lifecycle state ended because the lifecycle was destroyed. */
public final class LifecycleDestroyedException extends CancellationException {
    public LifecycleDestroyedException(Throwable cause) {
        super("lifecycle is destroyed");
        if (cause != null) {
            initCause(cause);
        }
    }
}
