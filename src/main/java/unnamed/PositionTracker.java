/*
 * Sets the clock position while holding the lockPosition monitor: it stores the value, then calls
 * update with that same value.
 */
package unnamed;

public final class PositionTracker {
    public ClockSource tsc;
    public PositionListener listener;
    public Object lockPosition;

    public final void setPosition(long j) {
        synchronized (this.lockPosition) {
            PositionClock clock = this.tsc.clock;
            clock.position = j;
            clock.update(j);
        }
    }
}
