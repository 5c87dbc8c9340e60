/*
 * Identity equality keeps same-named markers distinct; toString shows the name in angle brackets.
 */
package unnamed;

/** A named marker object, compared by identity. */
public final class MarkerSymbol {
    public final String symbol;

    public MarkerSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + this.symbol + ">";
    }
}
