/*
 * Narrows JsonSourceException to syntax problems; JsonMapper.a throws it around gson's parse
 * failure, keeping that failure's message and cause.
 */
package unnamed;

/** JSON text is not well-formed or not the expected value (gson JsonSyntaxException). */
public class JsonSyntaxError extends JsonSourceException {
    public JsonSyntaxError(String message) {
        super(message);
    }

    public JsonSyntaxError(String message, Throwable cause) {
        super(message, cause);
    }

    public JsonSyntaxError(Throwable cause) {
        super(cause);
    }
}
