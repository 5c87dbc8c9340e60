/*
 * Checked IOException subtype, so JSON syntax errors travel ordinary I/O error handling.
 */
package unnamed;

import java.io.IOException;

/** Syntax error in JSON text (gson MalformedJsonException). */
public final class MalformedJsonError extends IOException {
    public MalformedJsonError(String message) {
        super(message);
    }
}
