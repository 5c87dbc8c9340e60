/*
 * Wraps one gson instance to move between JSON text and the app's node tree. Parsing goes through
 * gson's JsonParser and then AbstractJsonNode.fromGson. Writing converts app nodes back with
 * toGson before serializing, and hands any other object to gson's reflective serialization. Every
 * gson built here writes null members and leaves HTML characters unescaped.
 */
package unnamed;

import com.google.gson.FormattingStyle;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * The JSON mapper (gson Gson underneath): a parses JSON text into the app's tree, g writes a tree
 * or any other object as JSON text. The app also names it JsonMapper and JsonEncoder.
 */
public class JsonMapper {
    public final Gson gson;

    public JsonMapper() {
        this.gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    }

    protected JsonMapper(Gson gson) {
        this.gson = gson;
    }

    /** Parses one JSON value; malformed text throws JsonSyntaxError. */
    public final AbstractJsonNode a(String json) {
        JsonElement element;
        try {
            element = JsonParser.parseString(json);
        } catch (com.google.gson.JsonParseException e) {
            // Only gson's parse failures are rewrapped, keeping their message and cause.
            throw new JsonSyntaxError(e.getMessage(), e);
        }
        return AbstractJsonNode.fromGson(element);
    }

    /** JSON text of a tree node, or of any other object by its fields. */
    public final String g(Object value) {
        // App nodes are not gson types, so they are converted first instead of being serialized by
        // their Java fields.
        if (value instanceof AbstractJsonNode) {
            return gson.toJson(((AbstractJsonNode) value).toGson());
        }
        return gson.toJson(value);
    }

    public final String encode(JsonNode node) {
        return g(node);
    }

    /**
     * Subclasses such as JsonEncoder pass their formatting style through here.
     */
    static Gson formatted(FormattingStyle style) {
        return new GsonBuilder().serializeNulls().disableHtmlEscaping().setFormattingStyle(style).create();
    }
}
