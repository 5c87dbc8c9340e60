/*
 * Pairs a Matcher with the input it ran over. The input is kept as the String that toString gives,
 * and next delegates to MatchNextFunction.NEXT.
 */
package unnamed;

import java.util.regex.Matcher;

/** One match of a pattern in input (kotlin MatcherMatchResult); next() finds the following one. */
public final class RegexMatch {
    public final Matcher matcher;
    public final String input;

    public RegexMatch(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input.toString();
    }

    /** The next match after this one, or null. */
    public RegexMatch next() {
        return (RegexMatch) MatchNextFunction.NEXT.invoke(this);
    }
}
