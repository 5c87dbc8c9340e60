/*
 * Keeps one mutable position, which update overwrites without locking or checks.
 */
package unnamed;

/** The playback position last set, in milliseconds. */
public final class PositionClock {
    public long position;

    public void update(long position) {
        this.position = position;
    }
}
