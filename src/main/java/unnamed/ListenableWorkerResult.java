package unnamed;

/**
 * Outcome of a worker's doWork(): ResultSuccess or ResultRetry.
 */
public abstract class ListenableWorkerResult {
}
