/*
 * A checked IOException subtype that carries only a message.
 */
package unnamed;

import java.io.IOException;

/** Failure while reading JSON tokens. */
public class JsonReadException extends IOException {
    public JsonReadException(String message) {
        super(message);
    }
}
