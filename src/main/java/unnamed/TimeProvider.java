package unnamed;

/**
 * Clock of the work scheduler; DelayedWorkTracker only holds one.
 */
public interface TimeProvider {
}
