package unnamed;

/** A JSON element: the same type as tc0, under the name some callers use. */
public abstract class JsonItem extends tc0 {
}
