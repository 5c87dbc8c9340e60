/*
 * Unchecked exception that carries only a message, for fragment lifecycle contract violations.
 */
package unnamed;

/** A fragment broke its lifecycle contract (androidx's SuperNotCalledException). */
public final class FragmentException extends RuntimeException {
    public FragmentException(String message) {
        super(message);
    }
}
