/*
 * Static bridge letting Java pass an argument array to Kotlin's vararg listOf.
 */
package unnamed;

import java.util.List;

/** listOf (kotlin CollectionsKt): a fixed-size list view of the elements. */
public final class Lists {
    private Lists() {
    }

    public static List listOf(Object... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
