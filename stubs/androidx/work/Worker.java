// Stand-in for androidx.work.Worker (with the ListenableWorker members the code uses): WorkManager
// makes one per run through the (Context, WorkerParameters) constructor and calls doWork() on its
// background executor; stop() marks it stopped when its work is cancelled.
package androidx.work;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.Executor;

import unnamed.ListenableWorkerResult;

public abstract class Worker {
    public static final int STOP_REASON_NOT_STOPPED = -256;
    public static final int STOP_REASON_UNKNOWN = -512;

    private final Context appContext;
    private final WorkerParameters params;
    /**
     * The library's ListenableWorker exposes this reason through getStopReason(); this stub stores
     * it but has no getter.
     */
    private volatile int stopReason = STOP_REASON_NOT_STOPPED;

    public Worker(Context context, WorkerParameters params) {
        Context app = context.getApplicationContext();
        this.appContext = app != null ? app : context;
        this.params = params;
    }

    public abstract ListenableWorkerResult doWork();

    public final Context getApplicationContext() {
        return appContext;
    }

    public final UUID getId() {
        return params.getId();
    }

    public final Executor getBackgroundExecutor() {
        return params.getBackgroundExecutor();
    }

    public final boolean isStopped() {
        return stopReason != STOP_REASON_NOT_STOPPED;
    }

    /** Marks this worker stopped once and calls onStopped(). */
    public final void stop(int reason) {
        synchronized (this) {
            if (isStopped()) {
                return;
            }
            stopReason = reason;
        }
        onStopped();
    }

    public void onStopped() {
    }
}
