/*
 * JSON value reader whose variant chooses the result. Variant 0 skips the value and returns null,
 * variant 1 reads a Double, and any other variant reads a double narrowed to Float. Both numeric
 * variants turn a JSON null into a Java null.
 */
package unnamed;

public final class NumberTypeAdapter extends TypeAdapter {
    public final int variant;

    public NumberTypeAdapter(int i) {
        this.variant = i;
    }

    @Override // unnamed.ValueAdapter
    public final Object read(JsonReader jsonInput) throws JsonReadException {
        switch (this.variant) {
            case 0:
                // Skips the whole value, nested content included, and yields null whatever the
                // token.
                jsonInput.skipValue();
                return null;
            case 1:
                if (jsonInput.peekToken() == 9) {
                    jsonInput.nextNull();
                    return null;
                }
                return jsonInput.nextDouble();
            default:
                if (jsonInput.peekToken() == 9) {
                    jsonInput.nextNull();
                    return null;
                }
                // The narrowing cast can lose precision, and doubles beyond float range become
                // infinity.
                return Float.valueOf((float) jsonInput.nextDouble());
        }
    }

    @Override
    public final String toString() {
        switch (this.variant) {
            case 0:
                // Only variant 0 has its own name; the others fall back to the base toString.
                return "AnonymousOrNonStaticLocalClassAdapter";
            default:
                return super.toString();
        }
    }
}
