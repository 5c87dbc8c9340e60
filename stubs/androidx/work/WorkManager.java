// Stand-in for androidx.work.WorkManager: unique periodic work run on a background executor. Each
// run makes a new worker through its (Context, WorkerParameters) constructor and calls doWork();
// the next run starts one interval after the previous start. Cancelled work stops: its pending
// runs are dropped and a running worker is stopped.
package androidx.work;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkManager {
    private static final String TAG = "WM-WorkManager";
    private static WorkManager instance;

    private final Context context;
    private final ScheduledExecutorService executor;
    private final Map<String, Scheduled> unique = new HashMap<>();

    private WorkManager(Context context) {
        this.context = context;
        AtomicInteger count = new AtomicInteger();
        this.executor = Executors.newScheduledThreadPool(2, r -> {
            Thread thread = new Thread(r, "androidx.work-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new WorkManager(app != null ? app : context);
        }
        return instance;
    }

    public synchronized void enqueueUniquePeriodicWork(
            String uniqueWorkName, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        Scheduled existing = unique.get(uniqueWorkName);
        if (existing != null) {
            if (policy == ExistingPeriodicWorkPolicy.KEEP
                    || (existing.request.workerClass == request.workerClass
                    && existing.request.intervalMillis == request.intervalMillis)) {
                return;
            }
            // With UPDATE this stops a running worker and restarts the schedule with an immediate
            // run, whereas the library lets a running worker finish and keeps the existing timing.
            existing.cancel();
        }
        Scheduled scheduled = new Scheduled(request);
        unique.put(uniqueWorkName, scheduled);
        scheduled.future = executor.scheduleAtFixedRate(
                scheduled::runOnce, 0, request.intervalMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void cancelUniqueWork(String uniqueWorkName) {
        Scheduled scheduled = unique.remove(uniqueWorkName);
        if (scheduled != null) {
            scheduled.cancel();
        }
    }

    private final class Scheduled {
        final PeriodicWorkRequest request;
        volatile ScheduledFuture<?> future;
        private volatile boolean cancelled;
        private Worker running;

        Scheduled(PeriodicWorkRequest request) {
            this.request = request;
        }

        void runOnce() {
            Worker worker;
            synchronized (this) {
                if (cancelled) {
                    return;
                }
                try {
                    worker = request.workerClass
                            .getConstructor(Context.class, WorkerParameters.class)
                            .newInstance(context, new WorkerParameters(UUID.randomUUID(), executor));
                } catch (ReflectiveOperationException e) {
                    Log.e(TAG, "Could not create " + request.workerClass.getName(), e);
                    return;
                }
                running = worker;
            }
            try {
                Object result = worker.doWork();
                // The result is only logged, so a retry result gets no backoff rerun as in the
                // library; the next run simply comes one interval later.
                Log.i(TAG, "Worker result " + result + " for " + request.workerClass.getName());
            } catch (RuntimeException e) {
                Log.e(TAG, "Worker " + request.workerClass.getName() + " failed", e);
            } finally {
                synchronized (this) {
                    running = null;
                }
            }
        }

        void cancel() {
            Worker worker;
            synchronized (this) {
                cancelled = true;
                worker = running;
            }
            if (future != null) {
                future.cancel(false);
            }
            if (worker != null) {
                worker.stop(1);
            }
        }
    }
}
