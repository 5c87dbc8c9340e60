/*
 * Renders a drawable into a bitmap whose size comes from the target size, scale mode and size cap,
 * and reuses the drawable's own bitmap when it already matches. The source size comes from the
 * drawable's intrinsic size, and the FontResultCallback helpers turn it into a target and a
 * multiplier. When the drawable's bitmap doesn't match, the drawable is drawn on a canvas at the
 * new size and its bounds are put back afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Draws a drawable into a bitmap of the requested size (coil DrawableUtils.convertToBitmap). */
public final class BitmapScaling {
    private BitmapScaling() {
    }

    public static Bitmap convertToBitmap(Drawable drawable, Bitmap.Config config, TargetSize size, ScaleMode scale,
            TargetSize maxSize, boolean allowInexactSize) {
        // A drawable with no intrinsic size, reported as 0 or -1, is treated as 512 pixels along
        // that axis.
        int srcWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 512;
        int srcHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 512;
        long dst = FontResultCallback.packDimensions(srcWidth, srcHeight, size, scale, maxSize);
        // The packed target holds the width in its high 32 bits and the height in its low 32 bits,
        // and the two casts split it apart again.
        double multiplier = FontResultCallback.computeScale(srcWidth, srcHeight, (int) (dst >> 32), (int) dst, scale, maxSize);
        if (allowInexactSize) {
            // When inexact sizes are allowed the image is never scaled up: a 100x50 drawable with
            // a multiplier of 2.0 stays 100x50.
            multiplier = Math.min(multiplier, 1.0);
        }
        int width = (int) Math.round(multiplier * srcWidth);
        int height = (int) Math.round(multiplier * srcHeight);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // The drawable's bitmap is returned as it is only when the config and both dimensions
            // all match, so the caller may get back a bitmap the drawable also holds.
            if (bitmap.getConfig() == config && bitmap.getWidth() == width && bitmap.getHeight() == height) {
                return bitmap;
            }
        }
        // A canvas can't draw into a HARDWARE bitmap, so ARGB_8888 is used for that request, and
        // the result's config then differs from the one asked for.
        Bitmap bitmap = Bitmap.createBitmap(width, height, config == Bitmap.Config.HARDWARE ? Bitmap.Config.ARGB_8888 : config);
        Rect old = drawable.copyBounds();
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        // The original bounds are put back so that drawing here doesn't change how the drawable is
        // laid out elsewhere.
        drawable.setBounds(old);
        return bitmap;
    }
}
