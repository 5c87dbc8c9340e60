/*
 * Exposes a kotlinx cancellable continuation under short names and as a DispatchedTaskImpl, so
 * hand-written code can suspend on it and have its result dispatched.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * A cancellable continuation (kotlinx CancellableContinuationImpl) with the short names the code
 * calls: w initCancellability, y invokeOnCancellation, f resumeWith, h resume with an
 * on-cancellation handler, u getResult (the value, or COROUTINE_SUSPENDED). mode is the resume
 * mode (1 = cancellable).
 */
public class CancellableContinuationBridge extends CancellableContinuationImpl<Object> implements DispatchedTaskImpl {
    public CancellableContinuationBridge(int mode, Continuation delegate) {
        // The arguments are passed to the superclass in reverse order: the delegate first, then
        // the mode.
        super(delegate, mode);
    }

    /**
     * Must be called before suspending, so that cancelling the parent job reaches this
     * continuation.
     */
    public final void w() {
        initCancellability();
    }

    public final void y(Function1 handler) {
        invokeOnCancellation(handler);
    }

    public final void f(Object result) {
        resumeWith(result);
    }

    public final void h(Object value, Function1 onCancellation) {
        resume(value, onCancellation);
    }

    /**
     * Returns either the value or COROUTINE_SUSPENDED, and the caller must return the marker from
     * its own suspension point.
     */
    public final Object u() {
        return getResult();
    }

    @Override
    public final Object takeState() {
        // These three overrides forward to the library's internal members, so DispatchedTaskImpl
        // can read the state and split it into a failure or a value.
        return takeState$kotlinx_coroutines_core();
    }

    @Override
    public final Throwable getExceptionalResult(Object state) {
        return getExceptionalResult$kotlinx_coroutines_core(state);
    }

    @Override
    public final Object getSuccessfulResult(Object state) {
        return getSuccessfulResult$kotlinx_coroutines_core(state);
    }
}
