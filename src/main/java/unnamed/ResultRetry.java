/*
 * A worker result asking for a later rerun; its string form is Retry.
 */
package unnamed;

/**
 * The work did not finish and should run again later.
 */
public final class ResultRetry extends ListenableWorkerResult {
    @Override
    public String toString() {
        return "Retry";
    }
}
