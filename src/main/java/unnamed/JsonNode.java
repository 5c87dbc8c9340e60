package unnamed;

/** A JSON element: the same type as JsonValue, under the name some callers use. */
public abstract class JsonNode extends JsonValue {
}
