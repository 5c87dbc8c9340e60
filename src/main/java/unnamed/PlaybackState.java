/*
 * The three states of the built-in player; Idle after release.
 */
package unnamed;

/** State of the built-in player. */
public enum PlaybackState {
    Idle,
    Playing,
    Paused
}
