package unnamed;

/** JSON null: the same type as AbstractJsonNull, under the name the JSON reader uses. */
public abstract class JsonNullValue extends AbstractJsonNull {
}
