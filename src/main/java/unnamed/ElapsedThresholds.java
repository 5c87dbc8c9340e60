/*
 * Durations that elapsed time is compared against; for example 59 seconds falls under
 * JUST_NOW_LIMIT and 60 seconds does not.
 */
package unnamed;

import java.time.Duration;

/** Exclusive upper bounds of the relative-time texts. */
public final class ElapsedThresholds {
    public static final Duration JUST_NOW_LIMIT = Duration.ofMinutes(1);
    public static final Duration MINUTES_LIMIT = Duration.ofHours(1);
    public static final Duration HOURS_LIMIT = Duration.ofHours(24);

    private ElapsedThresholds() {
    }
}
