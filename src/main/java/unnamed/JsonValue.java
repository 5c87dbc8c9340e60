package unnamed;

/** A JSON element: the same type as JsonItem, under the name some callers use. */
public abstract class JsonValue extends JsonItem {
}
