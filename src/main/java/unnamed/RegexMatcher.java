/*
 * Builds match handles for an input string from the compiled field, which must be set before
 * matcher or toString is called.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.regex.Pattern;

public final class RegexMatcher extends PatternWrapper {

    public RegexMatcher(Pattern pattern) {
        super(pattern);
    }

    public CompiledRegex compiled;

    public static final Pattern emptyPattern = Pattern.compile("");

    @Override
    public final MatchHandle matcher(String pattern) {
        RegexMatchState state = new RegexMatchState();
        state.regex = compiled;
        RegexProgram thisPattern = compiled.program;
        // The groups array holds program.position*2+2 ints; for example, position 3 gives 8 slots.
        state.groups = new int[thisPattern.position*2+2];
        int groupType = thisPattern.type.kind;
        MatchHandle input = new MatchHandle(1);
        input.value = pattern;
        state.input = input;
        state.inputLength = pattern.length();
        state.matched = false;
        VarHandle.storeStoreFence();
        // The fences order the state's field writes before the wrapping handle holds it, and the
        // handle's write before it is returned.
        MatchHandle handle = new MatchHandle(11);
        handle.value = state;
        VarHandle.storeStoreFence();
        return handle;
    }

    @Override
    public final String toString() {
        // Returns the compiled regex's source text.
        return compiled.source;
    }
}
