package unnamed;

/** A JSON string, number or boolean. */
public final class JsonValueNode extends AbstractJsonPrimitive {
}
