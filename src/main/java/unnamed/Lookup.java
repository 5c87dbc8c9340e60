/*
 * Wraps a jsoup Evaluator so callers can test an element against it and ask whether it is
 * structural.
 */
package unnamed;

import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

/** A parsed CSS query (jsoup Evaluator): matches(root, element). */
public final class Lookup {
    public final Evaluator evaluator;

    public Lookup(Evaluator evaluator) {
        this.evaluator = evaluator;
    }

    public boolean matches(Element root, Element element) {
        return evaluator.matches(root, element);
    }

    /** Whether the query relates elements to others (ancestor, parent, sibling, :has, :not). */
    public boolean isStructural() {
        // Comparing names up the superclass chain counts any subclass, however deep; the walk ends
        // at Object's null superclass and returns false.
        for (Class<?> type = evaluator.getClass(); type != null; type = type.getSuperclass()) {
            if (type.getName().equals("org.jsoup.select.StructuralEvaluator")) {
                return true;
            }
        }
        return false;
    }

    /** jsoup 1.16's evaluators keep no state between selections, so there is nothing to reset. */
    public void reset() {
    }
}
