package unnamed;

import java.util.function.Supplier;

/** Supplies a new empty Element2, the collection query results are gathered in. */
public final class ListSupplier implements Supplier<Element2> {
    public final int kind;

    public ListSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Element2 get() {
        return new Element2();
    }
}
