/*
 * Exposes one hash-combining step as a static helper that delegates to DataClassHelper.
 */
package unnamed;

/** Data-class hash step: (hash + value's hash) * factor, null adding 0. */
public final class HashHelpers {
    private HashHelpers() {
    }

    public static int mix(String value, int hash, int factor) {
        return DataClassHelper.hashWith(value, hash, factor);
    }
}
