/*
 * Pairs one worker with its spec. interrupt records the reason before stopping the worker, and
 * isInterrupted compares the stored reason against STOP_REASON_NOT_STOPPED.
 */
package unnamed;

import androidx.work.Worker;

/**
 * One run of a piece of work: a its spec, worker the worker running it.
 */
public final class WorkerRun {
    public final WorkSpec a;
    public final Worker worker;
    /**
     * Declared volatile so that a reason written by the stopping thread is visible to other
     * threads calling isInterrupted.
     */
    private volatile int interruptReason = Worker.STOP_REASON_NOT_STOPPED;

    public WorkerRun(WorkSpec spec, Worker worker) {
        this.a = spec;
        this.worker = worker;
    }

    /** Stops the run once, with reason. */
    public void interrupt(int reason) {
        interruptReason = reason;
        worker.stop(reason);
    }

    public boolean isInterrupted() {
        return interruptReason != Worker.STOP_REASON_NOT_STOPPED;
    }
}
