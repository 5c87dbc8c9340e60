/*
 * Wraps a lookup as a Predicate: test casts each element to a jsoup Element and asks lookup
 * whether it matches under root, so lookup and root must be set first.
 */
package unnamed;

import java.util.function.Predicate;

import org.jsoup.nodes.Element;

/** Keeps the elements lookup matches under root (mode 0: structural query, 1: simple query). */
public final class ElementFilter implements Predicate<Object> {
    public final int mode;
    public Lookup lookup;
    public ListBase root;

    public ElementFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean test(Object element) {
        return lookup.matches(root, (Element) element);
    }
}
