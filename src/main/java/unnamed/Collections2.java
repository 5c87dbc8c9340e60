package unnamed;

/** collectionSizeOrDefault (kotlin CollectionsKt). */
public final class Collections2 {
    private Collections2() {
    }

    /** The size of a Collection, else 10. */
    public static int sizeOrDefault(Iterable iterable) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
