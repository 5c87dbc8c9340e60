/*
 * Continuation frame for a suspended call to ThrottleCollector.collect: on resume it keeps the
 * result, sets the sign bit of label and calls collect again with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumingStep
extends Continuation2 {
    public ResumingStep(ThrottleCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.collect(null, this);
    }

    public Object result;
    public int label;
    public final ThrottleCollector owner;
}
