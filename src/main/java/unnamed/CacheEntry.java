/*
 * Holds cached values with a weak owner reference and timestamp.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class CacheEntry {
    public Map values;
    public WeakReference ownerRef;
    public long timestamp;
}
