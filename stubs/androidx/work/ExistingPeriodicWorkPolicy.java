// Stand-in for androidx.work.ExistingPeriodicWorkPolicy: what enqueueUniquePeriodicWork does when
// work of that name is already scheduled.
package androidx.work;

/**
 * The library also has CANCEL_AND_REENQUEUE and the deprecated REPLACE, which this stub lacks.
 */
public enum ExistingPeriodicWorkPolicy {
    /** Leave the scheduled work as it is. */
    KEEP,
    /** Use the new request (worker class and interval) from now on. */
    UPDATE
}
