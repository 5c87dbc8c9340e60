/*
 * Approximates an elliptical arc with cubic Bézier curves appended to an Android Path. drawArc
 * first maps both endpoints into a space where the ellipse is a unit circle. It then picks one of
 * the two possible centres from the flags and measures the start angle and the sweep. Finally it
 * emits one cubic per slice of at most 45 degrees, placing control points along the ellipse's
 * tangents. Radii too small to span the endpoints are enlarged before the work is retried.
 */
package unnamed;

import android.graphics.Path;
import android.util.Log;

public final class PathSegment {

    public char type;

    public float[] params;

    /**
     * Precondition: the path's current point is already (f, f2), because cubicTo starts where the
     * path stands while the first control point is computed from (f, f2). f5 and f6 are the radii
     * along axes rotated by f7 degrees, and must be nonzero because the endpoints are divided by
     * them.
     */
    public static void drawArc(Path path, float f, float f2, float f3, float f4, float f5, float f6, float f7, boolean z, boolean z2) {
        double radians = Math.toRadians(f7);
        double dCos = Math.cos(radians);
        double dSin = Math.sin(radians);
        double d = f;
        double d2 = f2;
        double d3 = f3;
        double d4 = f4;
        double d5 = f5;
        // Rotates each endpoint by minus f7 and divides it by the radii. (d6, d9) becomes the
        // start and (d11, d13) the end on a unit circle.
        double d6 = ((d * dCos) + (d2 * dSin)) / d5;
        double d7 = ((-f) * dSin) + (d2 * dCos);
        double d8 = f6;
        double d9 = d7 / d8;
        double d10 = (d3 * dCos) + (d4 * dSin);
        double d11 = d10 / d5;
        double d12 = (d4 * dCos) + ((-f3) * dSin);
        double d13 = d12 / d8;
        double d14 = d6 - d11;
        double d15 = d9 - d13;
        double d16 = (d6 + d11) / 2.0d;
        double d17 = (d9 + d13) / 2.0d;
        double d18 = (d14 * d14) + (d15 * d15);
        // d18 is the squared chord length in that space; zero means the endpoints coincide, and
        // nothing is drawn.
        if (d18 == 0.0d) {
            Log.w("PathParser", " Points are coincident");
            return;
        }
        // d19 is the square of the factor that, applied to the chord turned a right angle, reaches
        // from the midpoint to the centre. It goes negative once the chord exceeds 2, the unit
        // diameter.
        double d19 = (1.0d / d18) - 0.25d;
        if (d19 < 0.0d) {
            Log.w("PathParser", "Points are too far apart " + d18);
            // For example, a unit-space chord of 3 gives d18 = 9 and a factor of about 1.5000075.
            // Scaling the radii by that factor makes the new chord about 1.99999, so d19 ends up
            // just above zero instead of landing on or below it through rounding.
            float fSqrt = (float) (Math.sqrt(d18) / 1.99999d);
            drawArc(path, f, f2, f3, f4, f5 * fSqrt, f6 * fSqrt, f7, z, z2);
            return;
        }
        double dSqrt = Math.sqrt(d19);
        double d20 = d14 * dSqrt;
        double d21 = dSqrt * d15;
        // Equal flags put the centre on one side of the chord; unequal flags put it on the other.
        if (z == z2) {
            d16 -= d21;
            d17 += d20;
        } else {
            d16 += d21;
            d17 -= d20;
        }
        double dAtan2 = Math.atan2(d9 - d17, d6 - d16);
        double dAtan22 = Math.atan2(d13 - d17, d11 - d16) - dAtan2;
        // Forces the sign of the sweep to match z2, where true means non-negative, by going the
        // other way round. A sweep of −π/2 with z2 true becomes 3π/2.
        if ((dAtan22 >= 0.0d) != z2) {
            dAtan22 = dAtan22 > 0.0d ? dAtan22 - 6.283185307179586d : dAtan22 + 6.283185307179586d;
        }
        // Scales the centre back by the radii and rotates it by f7 into path coordinates.
        double d22 = d16 * f5;
        double d23 = d17 * d8;
        double d24 = (d22 * dCos) - (d23 * dSin);
        double d25 = (d23 * dCos) + (d22 * dSin);
        // The slice count is the ceiling of |sweep| divided by π/4, so a sweep of 3π/2 gives 6
        // slices.
        int iCeil = (int) Math.ceil(Math.abs(4.0d * dAtan22) / 3.141592653589793d);
        double dCos2 = Math.cos(radians);
        double dSin2 = Math.sin(radians);
        double dCosStart = Math.cos(dAtan2);
        double dSinStart = Math.sin(dAtan2);
        double d26 = -d5;
        double d27 = d26 * dCos2;
        double d28 = d8 * dSin2;
        // Tangent at the start of the current segment.
        double d29 = (d27 * dSinStart) - (d28 * dCosStart);
        double d30 = d26 * dSin2;
        double d31 = d8 * dCos2;
        double d32 = dAtan22 / iCeil;
        double d33 = (dCosStart * d31) + (dSinStart * d30);
        double d34 = d;
        double d35 = d2;
        double d36 = dAtan2;
        for (int i = 0; i < iCeil; i++) {
            double d37 = d36 + d32;
            double dSin3 = Math.sin(d37);
            double dCos3 = Math.cos(d37);
            // (d38, d39) is the ellipse point at angle d37, and (d40, d41) is its derivative
            // there.
            double d38 = ((d5 * dCos2 * dCos3) + d24) - (d28 * dSin3);
            double d39 = (d31 * dSin3) + ((d5 * dSin2 * dCos3) + d25);
            double d40 = (d27 * dSin3) - (d28 * dCos3);
            double d41 = (dCos3 * d31) + (dSin3 * d30);
            double d42 = d37 - d36;
            double dTan = Math.tan(d42 / 2.0d);
            double dSin4 = Math.sin(d42);
            // dAlpha scales the tangents into control-point offsets for a slice of angle d42; a
            // slice of π/4 gives about 0.265.
            double dAlpha = ((Math.sqrt(((dTan * 3.0d) * dTan) + 4.0d) - 1.0d) * dSin4) / 3.0d;
            path.rLineTo(0.0f, 0.0f);
            // The control points lie along the start tangent from the slice start and back along
            // the end tangent from the slice end. Each curve ends on the ellipse.
            path.cubicTo((float) ((d29 * dAlpha) + d34), (float) ((d33 * dAlpha) + d35), (float) (d38 - (dAlpha * d40)), (float) (d39 - (dAlpha * d41)), (float) d38, (float) d39);
            // The end point and tangent of this slice become the start point and tangent of the
            // next.
            d35 = d39;
            d36 = d37;
            d33 = d41;
            d34 = d38;
            d29 = d40;
        }
    }
}
