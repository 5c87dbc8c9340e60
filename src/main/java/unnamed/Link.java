/*
 * A mutable holder for one link's attributes; length is boxed so it can be absent.
 */
package unnamed;

/** An Atom link element as Utils.parseLink reads it. */
public final class Link {
    public String href;
    public LinkRelation rel;
    public String type;
    public String hreflang;
    public String title;
    public Long length;
}
