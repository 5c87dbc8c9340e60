package unnamed;

import java.util.List;
import java.util.Map;

/** Read-only copies of maps and lists (FontResultCallback.immutableMap/immutableList). */
public final class rl {
    private rl() {
    }

    public static Map O(Map map) {
        return FontResultCallback.immutableMap(map);
    }

    public static List N(List list) {
        return FontResultCallback.immutableList(list);
    }
}
