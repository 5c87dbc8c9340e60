/*
 * Data-free ElapsedTime variant; INSTANCE is its only instance.
 */
package unnamed;

/** At or over ElapsedThresholds.HOURS_LIMIT: shown as a date. */
public final class LongAgo extends ElapsedTime {
    public static final LongAgo INSTANCE = new LongAgo();

    private LongAgo() {
    }
}
