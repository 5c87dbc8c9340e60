package unnamed;

import java.util.HashMap;
import java.util.function.Consumer;

/**
 * Runs a piece of work through the immediate scheduler (store) once its next run time comes;
 * a later schedule of the same work replaces the pending one.
 */
public final class DelayedWorkTracker {
    public static final String TAG = LogTags.withPrefix("DelayedWorkTracker");
    public Consumer<lm1> store;
    public WorkRunner workManager;
    public TimeProvider timeProvider;
    public HashMap pending;

    public final void schedule(final lm1 spec, long nextRunTime) {
        Runnable previous = (Runnable) pending.remove(spec.a);
        if (previous != null) {
            workManager.cancel(previous);
        }
        Runnable run = () -> {
            WorkLogger.get().debug(TAG, "Scheduling work " + spec.a);
            store.accept(spec);
        };
        pending.put(spec.a, run);
        workManager.scheduleWithDelay(nextRunTime - timeProvider.currentTimeMillis(), run);
    }

    public final void unschedule(String id) {
        Runnable run = (Runnable) pending.remove(id);
        if (run != null) {
            workManager.cancel(run);
        }
    }
}
