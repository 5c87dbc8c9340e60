/*
 * Plain mutable fields with no logic; whoever runs the match fills them in and reads them.
 */
package unnamed;

/** Matcher state: the regex, group bounds (two ints per group), the input and its length. */
public final class RegexMatchState {
    public CompiledRegex regex;
    public int[] groups;
    public MatchHandle input;
    public int inputLength;
    public boolean matched;
}
