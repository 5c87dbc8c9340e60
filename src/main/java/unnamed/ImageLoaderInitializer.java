/*
 * Supplies a value on invoke: kind 1 yields an immutable one-item list of d, and every other kind
 * builds a byte-sized bitmap LruCache from an ImageLoaderBuilder's context.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.util.LruCache;

import java.util.Collections;

/** Merged provider: 1 the one-item list of d; 6 the memory cache for builder d (ImageLoaderBuilder). */
public final class ImageLoaderInitializer implements Initializer {
    public final int kind;
    public Object d;

    public ImageLoaderInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            return Collections.singletonList(d);
        }
        // A fifth of the app's memory class, counted in bitmap bytes.
        Context context = ((ImageLoaderBuilder) d).a;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 64 MB is assumed when no ActivityManager is returned.
        int mb = am != null ? am.getMemoryClass() : 64;
        // Long arithmetic keeps mb * 1048576 from overflowing int. For example, 256 MB gives
        // 268435456 / 5 = 53687091 bytes.
        return new LruCache<String, BitmapValue>((int) (mb * 1024L * 1024L / 5)) {
            @Override
            protected int sizeOf(String key, BitmapValue value) {
                // sizeOf reports bytes, so the maximum above is a byte count, not an entry count.
                return value.bitmap.getAllocationByteCount();
            }
        };
    }
}
