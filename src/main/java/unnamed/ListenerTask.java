/*
 * Runnable whose action depends on the id fixed at construction: only id 9 acts, cancelling
 * target, which must already hold a Job.
 */
package unnamed;

import kotlinx.coroutines.Job;

/**
 * Listener run when a future completes; kind 9 cancels the job in target.
 */
public final class ListenerTask implements Runnable {
    public final int id;
    public Object target;

    public ListenerTask(int id) {
        this.id = id;
    }

    @Override
    public void run() {
        if (id == 9) {
            ((Job) target).cancel(null);
        }
    }
}
