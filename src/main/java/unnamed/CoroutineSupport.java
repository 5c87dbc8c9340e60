/*
 * Static wrappers that give Java code two runtime helpers used when a coroutine resumes. One
 * records thread-context state on an undispatched completion; the other attaches a suppressed
 * exception to an error.
 */
package unnamed;

import kotlin.ExceptionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.UndispatchedCoroutine;

/** Resume-time helpers of kotlinx (updateUndispatchedCompletion, Throwable.addSuppressed). */
public final class CoroutineSupport {
    private CoroutineSupport() {
    }

    /**
     * When continuation belongs to an undispatched withContext whose context has thread-context
     * elements, that coroutine keeps oldState to restore the thread at its own completion, and is
     * returned; otherwise null.
     */
    public static UndispatchedCompletion updateUndispatchedCompletion(Continuation continuation, CoroutineContext context, Object oldState) {
        UndispatchedCoroutine coroutine = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldState);
        // A null result means no undispatched coroutine took the state, so the caller must restore
        // the thread context itself right after resuming.
        return coroutine == null ? null : new UndispatchedCompletion(coroutine);
    }

    /** Adds suppressed to error's suppressed exceptions, unless they are the same. */
    public static void addSuppressed(Throwable error, Throwable suppressed) {
        // The suppressed exception stays reachable through error.getSuppressed() once it is added.
        ExceptionsKt.addSuppressed(error, suppressed);
    }

    /** An undispatched coroutine that restores the thread context itself at completion. */
    public static final class UndispatchedCompletion {
        private final UndispatchedCoroutine coroutine;

        UndispatchedCompletion(UndispatchedCoroutine coroutine) {
            this.coroutine = coroutine;
        }

        /** Forgets the kept state; true when the caller must restore the thread context now. */
        public boolean clearThreadContext() {
            // Call this after the resumed code has run, and restore the thread context yourself
            // only when it returns true.
            return coroutine.clearThreadContext();
        }
    }
}
