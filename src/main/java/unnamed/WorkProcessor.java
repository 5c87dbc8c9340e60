/*
 * Keeps the live WorkerRuns by work id and stops them. interrupt takes a run of the kind
 * removeRunning returns, including null for an id that was not running. It reports whether a run
 * was actually stopped, and takes no lock itself.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Runs of work by id; lock guards cancelled and the running map.
 */
public final class WorkProcessor {
    public static final String TAG = LogTags.withPrefix("Processor");

    public final Object lock = new Object();
    public final Set<String> cancelled = new HashSet<>();
    private final Map<String, WorkerRun> running = new HashMap<>();

    /** Removes and returns the run of id, or null. */
    public WorkerRun removeRunning(String id) {
        synchronized (lock) {
            // Removal happens under the lock, so when two callers stop the same id only one
            // receives the run and the other sees null.
            return running.remove(id);
        }
    }

    /** Stops wrapper's run; false when there was none. */
    public static boolean interrupt(String id, WorkerRun wrapper, int reason) {
        // A null run produces false and a debug line rather than an exception.
        if (wrapper == null) {
            WorkLogger.get().debug(TAG, "WorkerWrapper could not be found for " + id);
            return false;
        }
        wrapper.interrupt(reason);
        WorkLogger.get().debug(TAG, "WorkerWrapper interrupted for " + id);
        return true;
    }
}
