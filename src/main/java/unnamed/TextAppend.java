/*
 * Delegates to the Kotlin standard library's appendElement, which appends one element with an
 * optional transform, just as joinToString does.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Appends one element the way joinToString does (kotlin StringsKt.appendElement). */
public final class TextAppend {
    private TextAppend() {
    }

    public static void appendElement(Appendable buffer, Object element, Function1 transform) {
        kotlin.text.StringsKt.appendElement(buffer, element, transform);
    }
}
