/*
 * Mutable pair of a regex source and its compiled program, and nothing here keeps the two in step.
 */
package unnamed;

/** A regex source and its compiled program. */
public final class CompiledRegex {
    public RegexProgram program;
    public String source;
}
