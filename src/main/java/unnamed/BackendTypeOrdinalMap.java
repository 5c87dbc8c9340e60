/*
 * Maps each BackendType ordinal to a case number for switches: Standalone to 1, Miniflux to 2, and
 * 0 for any other constant.
 */
package unnamed;

// Ordinal table used by switches over BackendType.
public abstract class BackendTypeOrdinalMap {
    public static final int[] $SwitchMap$unnamed$BackendType;

    static {
        int[] map = new int[BackendType.values().length];
        // If a constant is missing at run time, the NoSuchFieldError is swallowed and its slot
        // stays 0.
        try {
            map[BackendType.Standalone.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[BackendType.Miniflux.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$BackendType = map;
    }
}
