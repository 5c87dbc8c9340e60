/*
 * A static guard that rejects null or empty strings; whitespace-only text passes.
 */
package unnamed;

import org.jsoup.helper.Validate;

/** Argument checks (jsoup Validate). */
public final class Validation {
    private Validation() {
    }

    /** Throws an IllegalArgumentException (jsoup ValidationException) when text is null or empty. */
    public static void notEmpty(String text) {
        Validate.notEmpty(text);
    }
}
