package unnamed;

/** JSON null: the same type as wc0, under the name the JSON reader uses. */
public abstract class JsonNullValue extends wc0 {
}
