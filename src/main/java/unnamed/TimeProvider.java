package unnamed;

/**
 * Clock of the work scheduler.
 */
public interface TimeProvider {
    long currentTimeMillis();
}
