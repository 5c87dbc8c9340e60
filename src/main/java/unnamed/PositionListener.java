/*
 * A one-method callback that receives each new position as a long.
 */
package unnamed;

/** Told when the playback position changes. */
public interface PositionListener {
    void onPosition(long position);
}
