/*
 * Base of JSON primitive nodes; the value sits in two fields that are read together through
 * current.
 */
package unnamed;

/** A JSON primitive (gson JsonPrimitive): c and value are the same String, Number or Boolean. */
public abstract class AbstractJsonPrimitive extends JsonNode {
    public Object value;
    public Object c;

    /** The value, whichever of the two fields was set. */
    public final Object current() {
        // When both fields are set, value wins; when neither is set, the result is null.
        return value != null ? value : c;
    }
}
