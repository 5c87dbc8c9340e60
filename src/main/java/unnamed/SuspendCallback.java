/*
 * Keeps scope, the last result and label for SuspendOperation.execute across suspensions;
 * invokeSuspend re-enters execute with itself.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class SuspendCallback extends Continuation2 {
    public final SuspendOperation owner;
    public CoroutineScope scope;
    public Object result;
    public int label;

    public SuspendCallback(SuspendOperation owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; the low bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
