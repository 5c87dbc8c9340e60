package unnamed;

/**
 * Runs work after a delay (RunnableScheduler); DelayedWorkTracker only holds one.
 */
public interface WorkRunner {
}
