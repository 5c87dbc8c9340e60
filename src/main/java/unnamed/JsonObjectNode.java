package unnamed;

/** A JSON object; members keep insertion order. */
public final class JsonObjectNode extends ErrorPayload {
}
