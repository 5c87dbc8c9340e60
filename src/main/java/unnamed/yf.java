package unnamed;

import java.util.List;

/** Collection helpers (kotlin CollectionsKt). */
public final class yf {
    private yf() {
    }

    /** getOrNull. */
    public static Object v0(List list, int index) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    /** toMutableList: a new ArrayList with the elements. */
    public static List I0(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toMutableList(iterable);
    }
}
