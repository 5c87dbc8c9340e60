/*
 * Wraps jsoup's parsed selector in a Lookup. An invalid query makes jsoup throw.
 */
package unnamed;

import org.jsoup.select.QueryParser;

/** Parses CSS queries (jsoup QueryParser). */
public final class QueryParsing {
    private QueryParsing() {
    }

    public static Lookup parse(String query) {
        return new Lookup(QueryParser.parse(query));
    }
}
