/*
 * Static wrappers giving Java callers Kotlin's CollectionsKt.first, the first element of a List or
 * of any Iterable in its iteration order.
 */
package unnamed;

import java.util.List;

/** first (kotlin CollectionsKt); throws NoSuchElementException when empty. */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /**
     * The List overload lets Kotlin read index 0 directly instead of opening an iterator.
     */
    public static Object firstOfList(List list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    public static Object firstOf(Iterable iterable) {
        return kotlin.collections.CollectionsKt.first(iterable);
    }
}
