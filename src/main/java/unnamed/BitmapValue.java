/*
 * Wraps a decoded Bitmap in a single final field that is set once.
 */
package unnamed;

import android.graphics.Bitmap;

/** A decoded image. */
public final class BitmapValue {
    public final Bitmap bitmap;

    public BitmapValue(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
