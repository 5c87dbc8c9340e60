/*
 * Continuation object for ThrottleCollector.collect. When resumed, it stores the result, sets the
 * sign bit of label, and calls collect again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendWrapper extends Continuation2 {
    public final ThrottleCollector owner;
    public Object result;
    public int label;

    public SuspendWrapper(ThrottleCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so the low bits of label keep their value.
        this.label |= 0x80000000;
        return owner.collect(null, this);
    }
}
