/*
 * Keeps one JSON null object, made on first request by instance() under the class lock, so
 * INSTANCE and instance() always give the same object.
 */
package unnamed;

/** JSON null; INSTANCE is the only one. */
public final class JsonNullNode extends JsonNullValue {
    // No initializer: AbstractJsonNull and this class may be initialized in either order.
    private static JsonNullNode single;
    public static final JsonNullNode INSTANCE = instance();

    private JsonNullNode() {
    }

    static synchronized JsonNullNode instance() {
        if (single == null) {
            single = new JsonNullNode();
        }
        return single;
    }
}
