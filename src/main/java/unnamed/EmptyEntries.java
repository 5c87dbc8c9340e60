/*
 * Exposes Kotlin's shared empty read-only map as a raw Map for Java callers.
 */
package unnamed;

import java.util.Map;

/** The shared empty map (kotlin EmptyMap). */
public final class EmptyEntries {
    public static final Map INSTANCE = kotlin.collections.MapsKt.emptyMap();

    private EmptyEntries() {
    }
}
