/*
 * The base class of JSON readers: read falls through b to readEnum, so a subclass that overrides
 * none of them throws UnsupportedOperationException naming its own class.
 */
package unnamed;

import java.io.IOException;

/**
 * Converts one JSON value to a Java object (gson TypeAdapter; the app also names it cf1 and
 * ValueAdapter). read is the entry point; a subclass overrides whichever of read, b or readEnum
 * its code names.
 */
public abstract class TypeAdapter {
    public Object read(JsonReader in) throws IOException {
        return b(in);
    }

    public Object b(JsonReader in) {
        return readEnum(in);
    }

    public Object readEnum(JsonReader in) {
        throw new UnsupportedOperationException(getClass().getName() + " reads nothing");
    }

}
