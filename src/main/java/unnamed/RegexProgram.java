/*
 * A plain mutable holder. Each program owns its own Type instance, which starts with kind 0.
 */
package unnamed;

/** A compiled regex program: position is its number of capture groups, type its anchor kind. */
public final class RegexProgram {
    public int position;
    public Type type = new Type();

    /** The program's kind (0 unanchored). */
    public static final class Type {
        public int kind;
    }
}
