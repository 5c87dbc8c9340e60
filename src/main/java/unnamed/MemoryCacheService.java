/*
 * Gets and puts bitmaps in an LruCache reached through d, but only while the flag tested in
 * cache() is true; otherwise a returns null and b drops the value.
 */
package unnamed;

import android.util.LruCache;

/** Merged class; kind 2: memory cache access of loader d. */
public final class MemoryCacheService {
    public final int kind;
    public ImageLoaderImpl d;

    public MemoryCacheService(int kind) {
        this.kind = kind;
    }

    private LruCache<String, BitmapValue> cache() {
        return d.a.b.e ? (LruCache<String, BitmapValue>) d.a.d.getValue() : null;
    }

    public BitmapValue a(String key) {
        LruCache<String, BitmapValue> cache = cache();
        // A cache miss and a disabled cache look the same to callers: null.
        return cache == null ? null : cache.get(key);
    }

    public void b(String key, BitmapValue value) {
        LruCache<String, BitmapValue> cache = cache();
        if (cache != null) {
            cache.put(key, value);
        }
    }
}
