/*
 * Function reference for RegexMatch.next. It finds the following match by running a fresh matcher
 * over the same input from just past the current match, or returns null when none is left.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MatchNextFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements UnaryFunction {
    public static final MatchNextFunction NEXT =
        new MatchNextFunction(1, RegexMatch.class, "next", "next()Lkotlin/text/MatchResult;", 0);

    public MatchNextFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0) {
        RegexMatch receiver = (RegexMatch) p0;

        Matcher matcher = receiver.matcher;
        String input = receiver.input;

        int endIndex = matcher.end();
        int nextOffset;

        // An empty match must advance by one, or the search would never move on.
        if (endIndex == matcher.start()) {
            // Example: an empty match at 3 resumes the search at 4, while a match spanning 3–5
            // resumes at 5.
            nextOffset = endIndex + 1;
        } else {
            nextOffset = endIndex;
        }

        // After an empty match at the very end, nextOffset is length + 1. find would throw for
        // that, so null is returned.
        if (nextOffset <= input.length()) {
            Pattern pattern = matcher.pattern();
            Matcher nextMatch = pattern.matcher(input);

            if (nextMatch.find(nextOffset)) {
                return new RegexMatch(nextMatch, input);
            }
            return null;
        }

        return null;
    }
}
