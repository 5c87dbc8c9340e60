package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Base of the suspend lambdas written as classes: g is invoke, l(completion, value) is create
 * and n is invokeSuspend. The real SuspendLambda runs the state machine, so a subclass passed to
 * launch or withContext is created, resumed and completed by kotlinx like a compiled lambda.
 */
public abstract class y61 extends SuspendLambda implements u50 {

    public y61(int arity, Continuation completion) {
        super(arity, completion);
    }

    /** create: a fresh copy bound to completion, holding value as its receiver or argument. */
    public abstract Continuation l(Continuation completion, Object value);

    /** invokeSuspend: one step of the state machine. */
    public abstract Object n(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return l(completion, value);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return n(result);
    }
}
