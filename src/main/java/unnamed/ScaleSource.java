/*
 * Implementations choose the curve; callers pass the animation's current fraction.
 */
package unnamed;

/** Maps an animation's progress to a scale factor. */
public interface ScaleSource {
    float scaleFactor(float fraction);
}
