/*
 * An immutable, insertion-ordered map from type to value, attached to requests and compared by its
 * contents.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Tags attached to a Request, keyed by type; EMPTY when none are set. */
public final class RequestTags {
    public static final RequestTags EMPTY = new RequestTags(Collections.emptyMap());
    public final Map<Class<?>, Object> tags;

    public RequestTags(Map<Class<?>, Object> tags) {
        // Copying before wrapping means later changes to the caller's map never show here. The
        // LinkedHashMap keeps insertion order for toString.
        this.tags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RequestTags && ((RequestTags) obj).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
