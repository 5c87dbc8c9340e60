/*
 * Wraps okhttp Headers and passes size, lookup, iteration and text straight through, so callers
 * can treat headers as name/value pairs.
 */
package unnamed;

import java.util.Iterator;

import kotlin.Pair;
import okhttp3.Headers;

/** Request or response headers, backed by okhttp3.Headers; iterates name/value pairs. */
public class HeaderList implements Iterable<Pair<String, String>> {
    public final Headers headers;

    public HeaderList(Headers headers) {
        this.headers = headers;
    }

    public final int size() {
        return headers.size();
    }

    public final String get(String name) {
        // okhttp matches names without regard to case and returns the last value when a name
        // repeats, or null when it is absent.
        return headers.get(name);
    }

    @Override
    public final Iterator<Pair<String, String>> iterator() {
        return headers.iterator();
    }

    @Override
    public final String toString() {
        return headers.toString();
    }
}
