/*
 * An immutable bundle of request defaults: every field is final and set once by the constructor,
 * and o is the shared starting set.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import okio.FileSystem;

/**
 * Request defaults: a file system; b interceptor, c fetcher, d decoder contexts; e memory,
 * f disk, g network cache enabled; h placeholder, i error, j fallback drawables; k size source,
 * l scale (null: from the ImageView), m precision; n extras.
 */
public final class ImageRequestDefaults {
    /**
     * o uses the system file system, the main dispatcher's immediate form for b, IO for c and d,
     * all three caches on, no drawables, no size source or scale, and Extras.EMPTY.
     * ImageLoaderFactory.a copies every field but n into a new instance that carries its own
     * extras.
     */
    public static final ImageRequestDefaults o = new ImageRequestDefaults(FileSystem.SYSTEM, Dispatchers.getMain().getImmediate(), Dispatchers.getIO(),
            Dispatchers.getIO(), true, true, true, null, null, null, null, null, SizePrecision.INEXACT, Extras.EMPTY);

    public final FileSystem a;
    public final CoroutineContext b;
    public final CoroutineContext c;
    public final CoroutineContext d;
    public final boolean e;
    public final boolean f;
    public final boolean g;
    public final Object h;
    public final Object i;
    public final Object j;
    /**
     * When k is null, ImageLoaderImpl.runStep falls back to the ImageView's size or to
     * TargetSize.ORIGINAL.
     */
    public final SizeSource k;
    public final ScaleMode l;
    public final SizePrecision m;
    public final Extras n;

    /**
     * Values are stored as given with no checks, so h through l may be null.
     */
    public ImageRequestDefaults(FileSystem a, CoroutineContext b, CoroutineContext c, CoroutineContext d, boolean e, boolean f, boolean g,
            Object h, Object i, Object j, SizeSource k, ScaleMode l, SizePrecision m, Extras n) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
    }
}
