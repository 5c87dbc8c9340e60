package unnamed;

import android.graphics.Bitmap;

/** Option extras keys. */
public final class OptionExtras {
    public static final w21 bitmapConfig = new w21(Bitmap.Config.ARGB_8888);
}
