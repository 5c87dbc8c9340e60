/*
 * release needs job to be set first. It cancels the job with no specific cause.
 */
package unnamed;

import kotlinx.coroutines.Job;

/** A running request; release() cancels it. */
public final class RequestHandle {
    public Job job;

    public void release() {
        job.cancel(null);
    }
}
