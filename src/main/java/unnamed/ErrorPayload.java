package unnamed;

/** A JSON object: the same type as JsonFields, under the name some callers use. */
public abstract class ErrorPayload extends JsonFields {
}
