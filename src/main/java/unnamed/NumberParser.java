/*
 * Passes text to Kotlin's toLongOrNull: "42" gives 42 and "-7" gives -7, while "4.2" or
 * "9223372036854775808", one past Long.MAX_VALUE, give null.
 */
package unnamed;

/** toLongOrNull (kotlin.text.StringsKt): null unless the whole text is a decimal long. */
public final class NumberParser {
    private NumberParser() {
    }

    public static Long toLongOrNull(String text) {
        return kotlin.text.StringsKt.toLongOrNull(text);
    }
}
