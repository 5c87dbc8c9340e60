/*
 * Resolves the method once, at class initialization, and keeps it in a static field. Any Throwable
 * during lookup leaves the field null, so callers must check it before invoking.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/** ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy, looked up once; null where missing. */
public final class ReflectionCache {
    public static final Method removeOnCancelMethod = lookUp();

    private ReflectionCache() {
    }

    private static Method lookUp() {
        try {
            return ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", boolean.class);
        } catch (Throwable e) {
            return null;
        }
    }
}
