/*
 * Obtains the JDK's Unsafe singleton once, by reflection on its private static field, because
 * Unsafe's public getter refuses callers outside the boot class path.
 */
package unnamed;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/** The JDK's Unsafe instance, for volatile field reads by offset. */
public final class UnsafeAccess {
    public static final Unsafe unsafe;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            unsafe = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // The failure surfaces as an ExceptionInInitializerError, and later uses of the class
            // fail as well.
            throw new ExceptionInInitializerError(e);
        }
    }

    private UnsafeAccess() {
    }
}
