/*
 * Wraps a compiled java.util.regex Pattern; subclasses can override matcher.
 */
package unnamed;

import java.util.regex.Pattern;

/** A compiled pattern behind a common matcher interface; by default a java.util.regex matcher. */
public class PatternWrapper {
    public final Pattern pattern;

    public PatternWrapper(Pattern pattern) {
        this.pattern = pattern;
    }

    /** A handle of kind 0 holding a java.util.regex.Matcher over input. */
    public MatchHandle matcher(String input) {
        // Each call makes a new kind 0 handle, so handles share no match state. toString gives the
        // pattern's source.
        MatchHandle handle = new MatchHandle(0);
        handle.value = this.pattern.matcher(input);
        return handle;
    }

    @Override
    public String toString() {
        return this.pattern.toString();
    }
}
