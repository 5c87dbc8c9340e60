/*
 * Returns one process-wide ImageLoaderImpl cached in an atomic reference and creates it on first
 * use without locks. Concurrent first callers race through compareAndSet, and each of them returns
 * the loader that ends up published.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SingletonHolder {
    public static final AtomicReference cache = new AtomicReference(null);

    public static final ImageLoaderImpl getInstance(Context context) {
        AtomicReference atomicReference = cache;
        Object obj = atomicReference.get();
        ImageLoaderImpl existing = obj instanceof ImageLoaderImpl ? (ImageLoaderImpl) obj : null;
        if (existing == null) {
            // the loader created here is reused across retries; whichever loader is published first wins
            ImageLoaderImpl created = null;
            while (true) {
                Object current = atomicReference.get();
                ImageLoaderImpl candidate;
                // A cached value that is not an ImageLoaderImpl, such as the initial null, is
                // replaced rather than returned.
                if (current instanceof ImageLoaderImpl) {
                    candidate = (ImageLoaderImpl) current;
                } else {
                    if (created == null) {
                        // The application context is used, so the cached loader is not tied to a
                        // short-lived caller such as an activity.
                        Context applicationContext = context.getApplicationContext();
                        ConstantFactory defaults = UnitFactory.defaultInstance;
                        created = ImageLoaderFactory.a(applicationContext);
                    }
                    candidate = created;
                }
                // If another thread changed the reference since the read above, the swap fails and
                // the loop reads again, then returns that thread's loader.
                if (atomicReference.compareAndSet(current, candidate)) {
                    return candidate;
                }
            }
        }
        return existing;
    }
}
