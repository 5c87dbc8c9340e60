/*
 * A jsoup Element subclass adding only a public constructor taking the tag name.
 */
package unnamed;

import org.jsoup.nodes.Element;

/** An element that queries run on and return (jsoup Element). */
public class ListBase extends Element {
    public ListBase(String tag) {
        super(tag);
    }
}
