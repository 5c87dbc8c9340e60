package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Class::class (kotlin Reflection.getOrCreateKotlinClass). */
public final class jv0 {
    private jv0() {
    }

    public static KClass a(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
