/*
 * Base of parser tokens, with a fixed type a and span fields b and c.
 */
package unnamed;

/** A parser token (jsoup Token): its type a and source span b..c (-1 when unset). */
public abstract class ParserToken {
    public final int a;
    public int b = -1;
    public int c = -1;

    protected ParserToken(int type) {
        this.a = type;
    }

    /**
     * Sets b and c back to -1; a stays as it is.
     */
    public void reset() {
        this.b = -1;
        this.c = -1;
    }
}
