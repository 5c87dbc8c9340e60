package unnamed;

/** Makes the adapter for a type, or returns null for types it does not handle (gson TypeAdapterFactory). */
public interface df1 {
    TypeAdapter a(co gson, jg1 type);
}
