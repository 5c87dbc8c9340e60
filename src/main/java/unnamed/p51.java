package unnamed;

/** Number-text check (kotlin.text.StringsKt). */
public final class p51 {
    private p51() {
    }

    /** True when text is a floating-point literal that toDouble accepts. */
    public static boolean R(String text) {
        return kotlin.text.StringsKt.toDoubleOrNull(text) != null;
    }
}
