package unnamed;

/** A JSON array: the same type as AbstractJsonArray, under the name the OpenGraph fetch log uses. */
public abstract class OgFetchLog extends AbstractJsonArray {
}
