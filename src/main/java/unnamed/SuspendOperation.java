/*
 * A suspend operation that takes its continuation explicitly.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A suspend operation whose state machine continues through SuspendCallback. */
public interface SuspendOperation {
    Object execute(Continuation continuation);
}
