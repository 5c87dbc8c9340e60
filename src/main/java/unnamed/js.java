package unnamed;

import java.util.List;

/** The shared empty list (kotlin EmptyList). */
public final class js {
    public static final List c = kotlin.collections.CollectionsKt.emptyList();

    private js() {
    }
}
