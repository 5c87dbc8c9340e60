/*
 * Carries an elapsed time as a whole-hour count in a mutable field.
 */
package unnamed;

/** Under ElapsedThresholds.HOURS_LIMIT, in whole hours. */
public final class HoursAgo extends ElapsedTime {
    public int hours;
}
