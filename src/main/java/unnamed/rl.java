package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Read-only copies of maps and lists. */
public final class rl {
    private rl() {
    }

    /** An unmodifiable copy in the same order; the shared empty map when empty. */
    public static Map O(Map map) {
        if (map.isEmpty()) {
            return EmptyEntries.INSTANCE;
        }
        return Collections.unmodifiableMap(new LinkedHashMap(map));
    }

    /** An unmodifiable copy; the shared empty list when empty. */
    public static List N(List list) {
        if (list.isEmpty()) {
            return EmptyItems.INSTANCE;
        }
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
