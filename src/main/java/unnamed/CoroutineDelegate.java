/*
 * Scoped coroutine that passes its own outcome on to a wrapped continuation. An error result
 * resumes the delegate directly, while a normal value resumes it through the interceptor of its
 * context by a cancellable resume. It also offers the delegate as its caller frame when the
 * delegate is a StackFrame, so frame walks continue into it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class CoroutineDelegate extends BaseJobCoroutine implements StackFrame {
    public final Continuation delegate;

    public CoroutineDelegate(Continuation delegate, CoroutineContext context) {
        super(context, true);
        this.delegate = delegate;
    }

    @Override // unnamed.BaseJobCoroutine
    public final boolean isScoped() {
        return true;
    }

    @Override // unnamed.StackFrame
    public final StackFrame callerFrame() {
        // Returns null when the delegate is not a StackFrame, which ends the frame chain here.
        Continuation resumable = this.delegate;
        if (resumable instanceof StackFrame) {
            return (StackFrame) resumable;
        }
        return null;
    }

    public void onCancelled() {
    }

    @Override // unnamed.BaseJobCoroutine
    public void onError(Object obj) {
        // The error path resumes the delegate at once, with no interception step.
        this.delegate.resumeWith(CoroutineUtils.recoverResult(obj));
    }

    @Override // unnamed.BaseJobCoroutine
    public void onNext(Object value) {
        // intercepted wraps the delegate with its context's interceptor, so the resume goes
        // through that dispatcher instead of running on the completing thread.
        DispatchUtils.resumeCancellable(IntrinsicsKt.intercepted(this.delegate), CoroutineUtils.recoverResult(value));
    }
}
