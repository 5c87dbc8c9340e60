/*
 * An abstract completion callback: subclasses say whether they fire early on cancelling, and
 * receive the failure cause or null.
 */
package unnamed;

/**
 * A handler a job runs when it completes (kotlinx JobNode). onCancel gets the job's failure, or
 * null when it completed normally; isCancellable says whether it runs as soon as the job starts
 * cancelling rather than at completion.
 */
public abstract class JobCompletionHandler {
    public abstract boolean isCancellable();

    public abstract void onCancel(Throwable cause);
}
