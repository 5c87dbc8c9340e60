package unnamed;

/** A JSON array. */
public final class JsonArrayNode extends OgFetchLog {
}
