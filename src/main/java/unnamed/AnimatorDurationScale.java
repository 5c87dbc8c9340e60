/*
 * Holds the duration scale in g, starting at 1, which is unscaled speed.
 */
package unnamed;

/** Runs frame animations (dynamicanimation AnimationHandler); g is the system duration scale. */
public final class AnimatorDurationScale {
    public float g = 1.0f;
}
