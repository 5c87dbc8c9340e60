/*
 * A checked IOException that carries only a message, so it passes through I/O call paths that
 * already declare IOException.
 */
package unnamed;

import java.io.IOException;

/** The server rejected the API token (HTTP 401). */
public final class TokenRejectedException extends IOException {
    public TokenRejectedException(String message) {
        super(message);
    }
}
