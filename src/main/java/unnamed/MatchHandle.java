/*
 * Mutable box: kind is fixed at construction, value is assigned afterwards.
 */
package unnamed;

/** A tagged value: kind 1 wraps the input text, kind 11 a RegexMatchState. */
public final class MatchHandle {
    public final int kind;
    public Object value;

    public MatchHandle(int kind) {
        this.kind = kind;
    }
}
