package unnamed;

/** String helpers (kotlin.text.StringsKt). */
public final class j51 {
    private j51() {
    }

    /** trim. */
    public static CharSequence v0(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }

    /** isBlank. */
    public static boolean h0(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    /**
     * indexOf(other, startIndex, ignoreCase) with Kotlin's default mask: bit 2 leaves startIndex at
     * 0; ignoreCase is false (mask bit 4).
     */
    public static int f0(CharSequence text, String other, int startIndex, int mask) {
        return kotlin.text.StringsKt.indexOf(text, other, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    /** trimEnd of the given character. */
    public static String w0(String text, char character) {
        return kotlin.text.StringsKt.trimEnd(text, new char[]{character});
    }
}
