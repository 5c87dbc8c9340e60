/*
 * Holds the state of a suspended RetryingCollector.collect call, so that resuming it re-enters
 * collect with this same object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class LambdaContinuation extends Continuation2 {
    public long offset;
    public final RetryingCollector owner;
    public int position;
    public Function2 body;
    public Object result;
    public int label;
    public int flags;
    public Throwable failure;

    public LambdaContinuation(RetryingCollector retryingCollector, Continuation continuation) {
        super(continuation);
        this.owner = retryingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // null is passed as collect's first argument; the stored result and the flagged label
        // travel in this continuation instead.
        return this.owner.collect(null, this);
    }
}
