package unnamed;

/** A JSON object: the same type as xc0, under the name some callers use. */
public abstract class JsonFields extends xc0 {
}
