/*
 * Linear interpolation.
 */
package unnamed;

/** Interpolation helpers. */
public final class MathUtil {
    private MathUtil() {
    }

    /** The value at fraction between start (0) and end (1). */
    public static float lerp(float start, float end, float fraction) {
        // Fractions outside 0 to 1 extrapolate; lerp(10, 20, 0.25) is 0.75*10 + 0.25*20 = 12.5.
        return ((1.0f - fraction) * start) + (fraction * end);
    }
}
