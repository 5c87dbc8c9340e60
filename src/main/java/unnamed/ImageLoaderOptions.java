/*
 * Holds the loader's configuration in plain mutable fields that ImageLoaderFactory.a fills once,
 * three of them SynchronizedLazy holders.
 */
package unnamed;

import android.content.Context;

/** Loader options: a context, b defaults, c main context, d memory cache, e disk cache dir, f components. */
public final class ImageLoaderOptions {
    public Context a;
    public ImageRequestDefaults b;
    public SynchronizedLazy c;
    public SynchronizedLazy d;
    public SynchronizedLazy e;
    public ImageComponentRegistry f;
}
