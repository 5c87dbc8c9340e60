package unnamed;

/** Makes the adapter for a type, or returns null for types it does not handle (gson TypeAdapterFactory). */
public interface JsonTypeAdapterFactory {
    TypeAdapter a(JsonMapper gson, jg1 type);
}
