/*
 * Wraps the cause of a cancelled login under a fixed message, keeping the original failure
 * attached.
 */
package unnamed;

/** Login was cancelled before it finished; the login screen reports nothing for it. */
public final class IgnoredLoginException extends RuntimeException {
    public IgnoredLoginException(Throwable cause) {
        super("Login cancelled", cause);
    }
}
