/*
 * Turns a Java Class into its KClass through kotlin's Reflection, standing in for Foo::class from
 * Java.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Class::class (kotlin Reflection.getOrCreateKotlinClass). */
public final class ClassReferences {
    private ClassReferences() {
    }

    public static KClass forClass(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
