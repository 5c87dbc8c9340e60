/*
 * A completion handler for a coroutine that awaits a worker. When invoked with the cancellation
 * cause, it first asks the worker to stop and then cancels the worker's future.
 */
package unnamed;

import androidx.work.Worker;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 1: when the coroutine awaiting a worker is cancelled, stops the worker and cancels its
 * future.
 */
public final class WorkCancellation implements Function1<Throwable, Unit> {
    public final int kind;
    public final Worker worker;
    public final Future<?> future;

    public WorkCancellation(int kind, Worker worker, Future<?> future) {
        this.kind = kind;
        this.worker = worker;
        this.future = future;
    }

    @Override
    public Unit invoke(Throwable cause) {
        // The cause is not inspected. Every invocation stops the worker with the unknown stop
        // reason.
        worker.stop(Worker.STOP_REASON_UNKNOWN);
        // Passing false means a thread that is already running the task is not interrupted.
        future.cancel(false);
        return Unit.INSTANCE;
    }
}
