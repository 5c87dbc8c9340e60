/*
 * Adds nothing to ContinuationImpl but a public constructor that takes the completion, so Java
 * subclasses can extend it. Each subclass supplies its own invokeSuspend.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Base of the continuation objects of suspend functions written as classes (the real
 * ContinuationImpl): it keeps the completion and the intercepted continuation, and resumeWith
 * calls invokeSuspend until the function finishes.
 */
public abstract class Continuation2 extends ContinuationImpl {

    public Continuation2(Continuation completion) {
        super(completion);
    }
}
