/*
 * Parser token created with code 7 that prints as an empty string and whose reset sets both b and
 * c to -1.
 */
package unnamed;

public final class ResetState extends ParserToken {
    public ResetState() {
        super(7);
    }

    @Override
    public final String toString() {
        return "";
    }

    @Override
    public final void reset() {
        this.b = -1;
        this.c = -1;
    }
}
