/*
 * Converts between image wrappers and drawables.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Between images (BitmapValue or Drawable) and drawables. */
public final class ImageConversions {
    public static Drawable toDrawable(Object image, Resources resources) {
        // A BitmapValue is wrapped in a BitmapDrawable that takes its density from resources;
        // anything else must already be a Drawable, or the cast throws ClassCastException.
        if (image instanceof BitmapValue) {
            return new BitmapDrawable(resources, ((BitmapValue) image).bitmap);
        }
        return (Drawable) image;
    }

    public static BitmapValue wrapBitmap(Bitmap bitmap) {
        return new BitmapValue(bitmap);
    }
}
