package unnamed;

/** A JSON object: the same type as AbstractJsonObject, under the name some callers use. */
public abstract class JsonFields extends AbstractJsonObject {
}
