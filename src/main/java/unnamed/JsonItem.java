package unnamed;

/** A JSON element: the same type as AbstractJsonNode, under the name some callers use. */
public abstract class JsonItem extends AbstractJsonNode {
}
