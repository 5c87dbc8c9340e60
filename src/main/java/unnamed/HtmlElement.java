/*
 * Tree node holding a tag, base URI, attributes and a mutable child list, with children linking
 * back through parent. A deep copy rebuilds the child list, so the copy shares no child nodes with
 * the original.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Attributes;
import org.jsoup.parser.Tag;

/** An HTML element (jsoup Element): tag, base URI, attributes and child nodes. */
public class HtmlElement extends HtmlNode {
    public final Tag tag;
    public final String baseUri;
    public final Attributes attributes;
    public List<HtmlNode> children = new ArrayList<>();

    public HtmlElement(Tag tag, String baseUri, Attributes attributes) {
        this.tag = tag;
        this.baseUri = baseUri;
        // A null attributes argument becomes an empty set, so attributes is never null.
        this.attributes = attributes == null ? new Attributes() : attributes;
    }

    /** Removes child from this element's children. */
    public void A(HtmlNode child) {
        // parent is cleared only when child was really in the list.
        if (children.remove(child)) {
            child.parent = null;
        }
    }

    /** A copy with its own list of copied children. */
    public HtmlElement I_2() {
        HtmlElement copy = (HtmlElement) i_2();
        // The shallow copy from i_2 shares the original's children list, so a fresh list is needed
        // before the copied children are added.
        copy.children = new ArrayList<>();
        for (HtmlNode child : children) {
            HtmlNode childCopy = child instanceof HtmlElement ? ((HtmlElement) child).I_2() : child.i_2();
            childCopy.parent = copy;
            copy.children.add(childCopy);
        }
        return copy;
    }
}
