/*
 * Reads an enum constant from JSON by its string name, trying the primary name table before a
 * fallback table.
 */
package unnamed;

import java.util.HashMap;

public final class EnumTypeAdapter extends TypeAdapter {
    public static final EnumTypeAdapterFactory INSTANCE = new EnumTypeAdapterFactory();
    public HashMap fallbackToConstant;
    public HashMap nameToConstant;
    public HashMap constantToName;

    @Override
    public final Object readEnum(JsonReader jsonReader) {
        // 9 is the null token
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        String name = jsonReader.nextString();
        Object constant = this.nameToConstant.get(name);
        // A name found in neither table yields null, and a name found in nameToConstant never
        // reaches the fallback.
        return constant == null ? this.fallbackToConstant.get(name) : constant;
    }
}
