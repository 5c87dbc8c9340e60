/*
 * Base of the app's JSON tree, with bridges to gson in both directions. fromGson copies a gson
 * tree into JsonObjectNode, JsonArrayNode, JsonValueNode and JsonNullNode nodes, and toGson builds
 * a fresh gson tree from them. asArray and asObject throw on the wrong kind, asString reads
 * primitives through gson, and toString, equals and hashCode all work on a newly built gson tree.
 */
package unnamed;

import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * A JSON element (gson JsonElement). The app names it AbstractJsonNode, JsonItem, JsonValue and JsonNode; those
 * are one type (each extends the one before), and the concrete kinds are JsonObjectNode,
 * JsonArrayNode, JsonValueNode and JsonNullNode.
 */
public abstract class AbstractJsonNode {

    /** This element as an array; throws IllegalStateException for other kinds. */
    public final JsonArrayNode b() {
        return asArray();
    }

    public final JsonArrayNode asArray() {
        if (this instanceof JsonArrayNode) {
            return (JsonArrayNode) this;
        }
        throw new IllegalStateException("Not a JSON Array: " + this);
    }

    public final JsonObjectNode asObject() {
        if (this instanceof JsonObjectNode) {
            return (JsonObjectNode) this;
        }
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    /** The text of a primitive (numbers and booleans as written); other kinds throw. */
    public final String asString() {
        if (this instanceof AbstractJsonPrimitive) {
            // gson turns numbers and booleans into text: for example, a Long 42 gives "42" and
            // true gives "true".
            return toGson().getAsString();
        }
        throw new UnsupportedOperationException("Not a JSON primitive: " + getClass().getSimpleName());
    }

    public final String getAsString() {
        return asString();
    }

    /** This element as a gson tree. */
    public final JsonElement toGson() {
        // Each call copies the whole subtree, so its cost grows with the size of the tree, and
        // toString, equals and hashCode pay that cost on every call.
        if (this instanceof JsonObjectNode) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, AbstractJsonNode> member : ((JsonObjectNode) this).members.entrySet()) {
                // A member stored as Java null becomes JSON null instead of being skipped.
                object.add(member.getKey(), member.getValue() == null ? JsonNull.INSTANCE : member.getValue().toGson());
            }
            return object;
        }
        if (this instanceof JsonArrayNode) {
            JsonArray array = new JsonArray();
            for (Object item : ((JsonArrayNode) this).items) {
                array.add(item == null ? JsonNull.INSTANCE : ((AbstractJsonNode) item).toGson());
            }
            return array;
        }
        if (this instanceof AbstractJsonPrimitive) {
            // Boolean, Number and Character keep their JSON type. Any other object is written as
            // its toString text, and a primitive with neither field set becomes JSON null.
            Object value = ((AbstractJsonPrimitive) this).current();
            if (value instanceof Boolean) {
                return new JsonPrimitive((Boolean) value);
            }
            if (value instanceof Number) {
                return new JsonPrimitive((Number) value);
            }
            if (value instanceof Character) {
                return new JsonPrimitive((Character) value);
            }
            return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value.toString());
        }
        // Every remaining kind, JsonNullNode included, becomes JSON null.
        return JsonNull.INSTANCE;
    }

    /** The app's tree for a gson tree. */
    public static JsonNode fromGson(JsonElement element) {
        // A Java null and gson's JsonNull both map to the one JsonNullNode.INSTANCE.
        if (element == null || element.isJsonNull()) {
            return JsonNullNode.INSTANCE;
        }
        if (element.isJsonObject()) {
            JsonObjectNode object = new JsonObjectNode();
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                // Members are copied recursively in the order gson's entrySet yields them.
                object.members.put(member.getKey(), fromGson(member.getValue()));
            }
            return object;
        }
        if (element.isJsonArray()) {
            JsonArrayNode array = new JsonArrayNode();
            for (JsonElement item : element.getAsJsonArray()) {
                array.items.add(fromGson(item));
            }
            return array;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        JsonValueNode value = new JsonValueNode();
        // A boolean stays a Boolean, a number keeps the Number object gson holds, and anything
        // else is stored as its string.
        value.value = primitive.isBoolean() ? (Object) primitive.getAsBoolean()
                : primitive.isNumber() ? primitive.getAsNumber() : primitive.getAsString();
        return value;
    }

    /** Compact JSON text. */
    @Override
    public String toString() {
        return toGson().toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is gson's own, so numbers of different integral Java types with the same value,
        // such as Integer 1 and Long 1, are equal. hashCode hashes that same gson tree.
        return obj instanceof AbstractJsonNode && ((AbstractJsonNode) obj).toGson().equals(toGson());
    }

    @Override
    public int hashCode() {
        return toGson().hashCode();
    }
}
