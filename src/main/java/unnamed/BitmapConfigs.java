/*
 * Holds two configs: ARGB_8888 with 8 bits per channel and RGBA_F16 with 16-bit floats per
 * channel.
 */
package unnamed;

import android.graphics.Bitmap;

/** Bitmap configs a transformation can draw into. */
public final class BitmapConfigs {
    public static final Bitmap.Config[] transformable = {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16};
}
