/*
 * Mutable map of saved positions per entry; it uses raw types, so callers cast the values.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** List positions by entry: EntryKey -> ComponentPair(position, offset). */
public final class EntryPositions {
    public final Map byEntry = new HashMap();
}
