/*
 * One shared Charset constant for encoding and decoding text; the class has no instances.
 */
package unnamed;

import java.nio.charset.Charset;

/** The default text charset, UTF-8 (kotlin.text.Charsets). */
public final class TextCharsets {
    public static final Charset DEFAULT = kotlin.text.Charsets.UTF_8;

    private TextCharsets() {
    }
}
