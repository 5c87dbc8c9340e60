/*
 * Mutable ElapsedTime variant whose minutes field is filled after construction.
 */
package unnamed;

/** Under ElapsedThresholds.MINUTES_LIMIT, in whole minutes. */
public final class MinutesAgo extends ElapsedTime {
    public int minutes;
}
