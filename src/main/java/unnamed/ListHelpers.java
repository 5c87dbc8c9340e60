/*
 * Static bridges from Java to Kotlin's collection functions, for making a one-item list and
 * removing a mutable list's last element.
 */
package unnamed;

import java.util.List;

/** List helpers (kotlin CollectionsKt). */
public final class ListHelpers {
    private ListHelpers() {
    }

    /** An immutable one-element list. */
    public static List singletonListOf(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** removeLast: removes and returns the last element; NoSuchElementException when empty. */
    public static Object popItem(List list) {
        return kotlin.collections.CollectionsKt.removeLast(list);
    }
}
