/*
 * Holds one PositionClock, created with the holder and replaceable through the public field.
 */
package unnamed;

/** Holds the position clock. */
public final class ClockSource {
    public PositionClock clock = new PositionClock();
}
