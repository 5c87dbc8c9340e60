/*
 * Exposes Kotlin's shared empty read-only list as a raw List for Java callers.
 */
package unnamed;

import java.util.List;

/** The shared empty list (kotlin EmptyList). */
public final class EmptyItems {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();

    private EmptyItems() {
    }
}
