/*
 * Thin Java entry points to the Kotlin trim and isBlank functions.
 */
package unnamed;

/** String helpers (kotlin.text.StringsKt). */
public final class StringOps {
    private StringOps() {
    }

    public static CharSequence trim(String text) {
        return kotlin.text.StringsKt.trim(text);
    }

    public static boolean isBlank(String text) {
        // Unlike StringHelpers.isBlank, a null here is rejected by the Kotlin call.
        return kotlin.text.StringsKt.isBlank(text);
    }
}
