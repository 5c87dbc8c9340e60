/*
 * The factory's single method receives the mapper and a gson TypeToken for the type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

/** Makes the adapter for a type, or returns null for types it does not handle (gson TypeAdapterFactory). */
public interface JsonTypeAdapterFactory {
    TypeAdapter a(JsonMapper gson, TypeToken<?> type);
}
