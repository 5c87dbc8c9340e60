package unnamed;

/** A JSON array: the same type as sc0, under the name the OpenGraph fetch log uses. */
public abstract class OgFetchLog extends sc0 {
}
