/*
 * Static wrappers over Kotlin's string functions that fix the optional arguments Java callers
 * cannot leave out.
 */
package unnamed;

import java.util.List;

/** String helpers (kotlin.text.StringsKt). */
public final class TextHelpers {
    private TextHelpers() {
    }

    /**
     * indexOf(character, startIndex, ignoreCase) with Kotlin's default mask: bit 2 leaves
     * startIndex at 0; ignoreCase is false (mask bit 4).
     */
    public static int indexOf(CharSequence text, char character, int startIndex, int mask) {
        // For example, mask 2 with startIndex 5 searches from index 0, and mask 0 searches from 5;
        // matching is always case-sensitive.
        return kotlin.text.StringsKt.indexOf(text, character, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    public static CharSequence trim(String text) {
        return kotlin.text.StringsKt.trim(text);
    }

    /** Splits at each delimiter, keeping empty pieces. */
    public static List split(String text, String[] delimiters) {
        // Limit 0 puts no cap on the number of pieces, so "a,,b" split at "," gives "a", "", "b".
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence text) {
        // The null check comes first because Kotlin's isBlank needs a non-null receiver.
        return text == null || kotlin.text.StringsKt.isBlank(text);
    }
}
