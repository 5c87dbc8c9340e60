/*
 * Holds the bitmap config extra key, created with ARGB_8888.
 */
package unnamed;

import android.graphics.Bitmap;

/** Option extras keys. */
public final class OptionExtras {
    public static final ImageExtraKey bitmapConfig = new ImageExtraKey(Bitmap.Config.ARGB_8888);
}
