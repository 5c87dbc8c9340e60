/*
 * Thin subclass of JsonSyntaxError that adds only constructors, with or without a cause, each
 * passed to the superclass.
 */
package unnamed;

/** A value in JSON text that cannot be converted: the same type as JsonSyntaxError (also vc0). */
public final class IllegalArgumentCompat extends JsonSyntaxError {
    public IllegalArgumentCompat(String message) {
        super(message);
    }

    public IllegalArgumentCompat(String message, Throwable cause) {
        super(message, cause);
    }
}
