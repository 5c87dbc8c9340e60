/*
 * Supplier that returns a new empty jsoup Elements on every call, so each gathering of results
 * gets its own list.
 */
package unnamed;

import java.util.function.Supplier;

import org.jsoup.select.Elements;

/** Supplies a new empty Elements, the collection query results are gathered in. */
public final class ListSupplier implements Supplier<Elements> {
    public final int kind;

    public ListSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Elements get() {
        return new Elements();
    }
}
