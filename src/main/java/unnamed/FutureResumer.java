/*
 * Forwards a finished future's outcome to a suspended coroutine when run: cancellation cancels the
 * continuation, a value resumes it, and a failure resumes it with the ExecutionException's cause.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Listener of a future (kind 9): resumes the waiting continuation with the future's value or
 * failure, or cancels it when the future was cancelled.
 */
public final class FutureResumer implements Runnable {
    public final int kind;
    public final Future<?> future;
    public final CancellableContinuation<Object> continuation;

    @SuppressWarnings("unchecked")
    public FutureResumer(int kind, Future<?> future, CancellableContinuation<?> continuation) {
        this.kind = kind;
        this.future = future;
        this.continuation = (CancellableContinuation<Object>) continuation;
    }

    @Override
    public void run() {
        if (future.isCancelled()) {
            continuation.cancel(null);
            return;
        }
        boolean interrupted = false;
        try {
            // get is tried again after an interrupt instead of giving up, and finally restores the
            // interrupt flag so the calling thread still sees it.
            while (true) {
                try {
                    // A plain value passed to resumeWith counts as a successful Result.
                    continuation.resumeWith(future.get());
                    return;
                } catch (InterruptedException e) {
                    interrupted = true;
                } catch (ExecutionException e) {
                    continuation.resumeWith(ResultKt.createFailure(e.getCause()));
                    return;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
