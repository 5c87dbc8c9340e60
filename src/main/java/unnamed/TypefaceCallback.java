/*
 * Adds nothing to CollectionUtils; callers share the single INSTANCE.
 */
package unnamed;

public final class TypefaceCallback extends CollectionUtils {
    public static final TypefaceCallback INSTANCE = new TypefaceCallback();
}
