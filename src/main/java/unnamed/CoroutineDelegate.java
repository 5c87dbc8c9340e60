package unnamed;

/**
 * Coroutine that hands its outcome back to delegate. callerFrame exposes delegate as the parent
 * frame only when delegate is a StackFrame.
 */
public class CoroutineDelegate extends BaseJobCoroutine implements StackFrame {
    public final Resumable delegate;

    public CoroutineDelegate(Resumable delegate, CoroutineScope2 context) {
        super(context, true);
        this.delegate = delegate;
    }

    @Override // unnamed.BaseJobCoroutine
    public final boolean isScoped() {
        return true;
    }

    @Override // unnamed.StackFrame
    public final StackFrame callerFrame() {
        Resumable resumable = this.delegate;
        if (resumable instanceof StackFrame) {
            return (StackFrame) resumable;
        }
        return null;
    }

    public void onCancelled() {
    }

    @Override // unnamed.BaseJobCoroutine
    public void onError(Object obj) {
        // This resumes delegate directly, whereas onNext goes through intercepted and
        // resumeCancellable.
        this.delegate.resume(CoroutineUtils.recoverResult(obj));
    }

    @Override // unnamed.BaseJobCoroutine
    public void onNext(Object value) {
        DispatchUtils.resumeCancellable(LangUtils.intercepted(this.delegate), CoroutineUtils.recoverResult(value));
    }
}
