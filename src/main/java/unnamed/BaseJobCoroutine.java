/*
 * Turns AbstractCoroutine's two completion hooks into overridable callbacks that do nothing by
 * default; subclasses pass only the parent context and whether to start active.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

/**
 * A coroutine that is also a job (the real AbstractCoroutine, child of the parent context's job).
 * onNext gets the final state when the job completes (afterCompletion, from any thread); onError
 * gets it when the coroutine's own body resumes it (afterResume, in the body's frame).
 */
public abstract class BaseJobCoroutine extends AbstractCoroutine {

    public BaseJobCoroutine(CoroutineContext parentContext, boolean active) {
        // The true argument attaches the coroutine to the parent context's job, so cancellation
        // and failure pass between them; active false leaves it to be started later.
        super(parentContext, true, active);
    }

    /** True for a coroutine that runs in its caller's frame (scope-like builders). */
    public boolean isScoped() {
        return false;
    }

    public void onNext(Object state) {
    }

    public void onError(Object state) {
    }

    @Override
    protected final void afterResume(Object state) {
        onError(state);
    }

    @Override
    protected final void afterCompletion(Object state) {
        onNext(state);
    }
}
