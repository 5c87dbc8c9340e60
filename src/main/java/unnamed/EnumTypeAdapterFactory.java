/*
 * Builds a name-mapping adapter for enum types by reflecting over the enum constant fields, and
 * returns null for every other type. For each constant it fills three maps: serialized name (the
 * SerializedName value or the constant name, plus any alternates) to constant, toString text to
 * constant, and constant to serialized name.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.invoke.VarHandle;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

public class EnumTypeAdapterFactory implements JsonTypeAdapterFactory {
    @Override public final TypeAdapter a(JsonMapper gson, TypeToken<?> type) {
        Class rawType = type.getRawType();
        // Non-enum types and Enum itself get null, so another factory can handle them.
        if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
            return null;
        }
        // A constant with its own body is an anonymous subclass whose class is not isEnum; its
        // superclass is the declaring enum.
        if (!rawType.isEnum()) {
            rawType = rawType.getSuperclass();
        }
        EnumTypeAdapter adapter = new EnumTypeAdapter();
        try {
            Field[] constantFields = rawType.getDeclaredFields();
            int constantsFilled = 0;
            // Compacts the enum constant fields to the front of the same array, skipping other
            // declared fields; copyOf then trims the tail.
            for (int i = 0; i < constantFields.length; i++) {
                Field constantField = constantFields[i];
                if (!constantField.isEnumConstant()) {
                    continue;
                }
                constantFields[constantsFilled++] = constantField;
            }
            constantFields = Arrays.copyOf(constantFields, constantsFilled);
            // Sized so n entries fit under the default 0.75 load factor without rehashing; for
            // example, 3 constants give ceil(4.0) = 4.
            int capacity = (int) Math.ceil(constantsFilled / 0.75f);
            HashMap nameToConstant = new HashMap<>(capacity);
            adapter.nameToConstant = nameToConstant;
            adapter.fallbackToConstant = new HashMap<>(capacity);
            adapter.constantToName = new HashMap<>(capacity);

            AccessibleObject.setAccessible(constantFields, true);
            for (Field constantField : constantFields) {
                Enum constant = (Enum) constantField.get(null);
                String name = constant.name();
                String toStringVal = constant.toString();

                SerializedName annotation =
                        constantField.getAnnotation(SerializedName.class);

                if (annotation != null) {
                    name = annotation.value();
                    // Alternates are put before the primary name, and a later constant overwrites
                    // any key an earlier one already used.
                    for (String alternate : annotation.alternate()) {
                        nameToConstant.put(alternate, constant);
                    }
                }

                nameToConstant.put(name, constant);
                adapter.fallbackToConstant.put(toStringVal, constant);
                // constantToName maps each constant to its serialized name, including any annotated name.
                adapter.constantToName.put(constant, name);
            }
        } catch (IllegalAccessException e) {
            // The fields were made accessible above, so an access failure here is treated as
            // impossible.
            throw new AssertionError(e);
        }
        VarHandle.storeStoreFence();
        return adapter;
    }
}
