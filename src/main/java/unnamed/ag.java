package unnamed;

import java.util.List;

/** Collection helpers (kotlin CollectionsKt). */
public final class ag {
    private ag() {
    }

    /** The size of a Collection, else 10: the capacity to reserve for a mapped copy. */
    public static int l0(Iterable iterable) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    /** flatten: all elements of all the inner iterables, in order. */
    public static List m0(Iterable iterables) {
        return kotlin.collections.CollectionsKt.flatten(iterables);
    }
}
