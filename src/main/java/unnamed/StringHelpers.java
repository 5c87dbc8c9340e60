/*
 * Helpers that wrap the Kotlin string functions for Java callers.
 */
package unnamed;

/** String helpers (kotlin.text.StringsKt). */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static boolean containsChar(CharSequence text, char character) {
        // The false flag makes the match case-sensitive.
        return kotlin.text.StringsKt.contains(text, character, false);
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence text) {
        // The null check comes first, so a null is never passed to the Kotlin call.
        return text == null || kotlin.text.StringsKt.isBlank(text);
    }
}
