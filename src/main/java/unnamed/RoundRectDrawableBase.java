/*
 * Computes horizontal and vertical padding from f and f2, adding (1 - cos 45°) times f2 when z is
 * set; vertical padding also scales f by 1.5.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class RoundRectDrawableBase extends Drawable {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));

    public static float calculateHorizontalPadding(float f, float f2, boolean z) {
        // Example: f 4, f2 8 and z true give 4 + 0.293 * 8 ≈ 6.34; the vertical version gives 6 +
        // 2.34 ≈ 8.34.
        return z ? (float) (((1.0d - COS_45) * f2) + f) : f;
    }

    public static float calculateVerticalPadding(float f, float f2, boolean z) {
        return z ? (float) (((1.0d - COS_45) * f2) + (f * 1.5f)) : f * 1.5f;
    }
}
