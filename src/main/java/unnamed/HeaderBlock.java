/*
 * Looks up response headers by their lower-case name.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/** Response headers: lower-cased name to its values. */
public final class HeaderBlock {
    public Map<String, List<String>> byName;

    public String contentType() {
        // Keys are lower-case, so the lookup uses 'content-type'; when the header repeats, the
        // last value wins, and a missing or empty list gives null.
        List<String> values = byName.get("content-type");
        return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
    }
}
