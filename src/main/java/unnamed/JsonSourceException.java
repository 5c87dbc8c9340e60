/*
 * An unchecked exception for JSON that cannot be parsed, with constructors for a message, a cause,
 * or both.
 */
package unnamed;

/** JSON could not be parsed (gson JsonParseException). */
public class JsonSourceException extends RuntimeException {
    public JsonSourceException(String message) {
        super(message);
    }

    public JsonSourceException(String message, Throwable cause) {
        super(message, cause);
    }

    public JsonSourceException(Throwable cause) {
        super(cause);
    }
}
