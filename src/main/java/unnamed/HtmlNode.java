/*
 * Base of HTML tree nodes, with a parent link and a copy built on Object.clone that subclasses
 * extend.
 */
package unnamed;

/** A node of an HTML tree (jsoup Node): its parent, and i_2() a copy of it. */
public abstract class HtmlNode implements Cloneable {
    public HtmlElement parent;

    /** A shallow copy, detached from the parent. */
    public HtmlNode i_2() {
        try {
            HtmlNode copy = (HtmlNode) super.clone();
            // The copy is detached so it can go under another parent without a stale link.
            copy.parent = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            // Since the class is Cloneable, Object.clone does not throw here; the checked
            // exception is only rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
