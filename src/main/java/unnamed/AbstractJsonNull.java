/*
 * Base of the JSON null node; c refers to the shared JsonNullNode instance.
 */
package unnamed;

/** JSON null (gson JsonNull); c is the single instance, the same as JsonNullNode.INSTANCE. */
public abstract class AbstractJsonNull extends JsonNode {
    public static final JsonNullNode c = JsonNullNode.instance();
}
