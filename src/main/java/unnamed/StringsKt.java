/*
 * Java wrappers for Kotlin string functions with the optional arguments fixed.
 */
package unnamed;

import java.util.List;

/** String helpers (kotlin.text.StringsKt); take has its count first. */
public final class StringsKt {
    private StringsKt() {
    }

    /** Splits at each delimiter, keeping empty pieces. */
    public static List split(String text, String[] delimiters) {
        // A limit of 0 means no limit, and matching is case-sensitive. Splitting "a,,b" at ","
        // gives a, an empty piece, and b.
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    public static CharSequence trim(String text) {
        return kotlin.text.StringsKt.trim(text);
    }

    /** The first count characters of text (all of it when shorter). */
    public static String take(int count, String text) {
        // take(3, "hello") gives "hel". A negative count throws.
        return kotlin.text.StringsKt.take(text, count);
    }
}
