/*
 * Wraps gson's streaming reader so callers get tokens as small ints and never have to declare
 * IOException. Each read delegates to the gson reader, and any IOException goes through sneaky,
 * which swaps gson's MalformedJsonException for MalformedJsonError and rethrows it unchecked.
 * Strictness is mapped between gson's enum and the codes 0 to 2 in both directions. The
 * short-named methods all forward to the same few calls.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

import com.google.gson.Strictness;

/**
 * A JSON token reader (gson JsonReader underneath). peek() numbers the tokens from 1:
 * BEGIN_ARRAY 1 ... NULL 9, END_DOCUMENT 10. strictness is 0 legacy strict, 1 lenient, 2 strict.
 * I/O and syntax failures are thrown unchecked as they come (IOException or MalformedJsonError).
 */
public class JsonReader {
    public final com.google.gson.stream.JsonReader reader;

    public JsonReader(Reader in) {
        this.reader = new com.google.gson.stream.JsonReader(in);
        // A new reader therefore starts in mode 0, as getStrictness reports.
        this.reader.setStrictness(Strictness.LEGACY_STRICT);
    }

    public final int peek() {
        try {
            // The code is gson's token ordinal plus one, so it follows JsonToken's declaration
            // order.
            return reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw sneaky(e);
        }
    }

    public final void nextNull() {
        try {
            reader.nextNull();
        } catch (IOException e) {
            throw sneaky(e);
        }
    }

    public final String nextString() {
        try {
            return reader.nextString();
        } catch (IOException e) {
            throw sneaky(e);
        }
    }

    public final double nextDouble() {
        try {
            return reader.nextDouble();
        } catch (IOException e) {
            throw sneaky(e);
        }
    }

    public final void skipValue() {
        try {
            reader.skipValue();
        } catch (IOException e) {
            throw sneaky(e);
        }
    }

    /** The JSON path of the current value; previous selects the last value read. */
    public final String pathOf(boolean previous) {
        return previous ? reader.getPreviousPath() : reader.getPath();
    }

    public final int getStrictness() {
        Strictness strictness = reader.getStrictness();
        // Any strictness other than legacy strict and lenient is reported as 2.
        return strictness == Strictness.LEGACY_STRICT ? 0 : strictness == Strictness.LENIENT ? 1 : 2;
    }

    public final void setStrictness(int mode) {
        // Any code other than 0 or 1, such as 5 or -1, selects STRICT.
        reader.setStrictness(mode == 0 ? Strictness.LEGACY_STRICT : mode == 1 ? Strictness.LENIENT : Strictness.STRICT);
    }

    /**
     * Takes the same codes as setStrictness, so a value earlier read from getStrictness puts the
     * reader back in that mode.
     */
    public final void restoreStrictness(int mode) {
        setStrictness(mode);
    }

    // Names the obfuscated callers use for the same calls.
    public final int P() {
        return peek();
    }

    public final void L() {
        nextNull();
    }

    public final String N() {
        return nextString();
    }

    public final String o(boolean previous) {
        return pathOf(previous);
    }

    public final int peekToken() {
        return peek();
    }

    /**
     * Consumes a null token; gson's nextNull throws if the next token is anything else.
     */
    public final void skipNull() {
        nextNull();
    }

    public final String readString() {
        return nextString();
    }

    @Override
    public String toString() {
        return reader.toString();
    }

    /**
     * The unchecked cast to T lets a checked IOException leave through methods that declare none,
     * because generics are erased at run time. The RuntimeException return type lets callers write
     * throw sneaky(e), so the compiler sees that path end; the method itself never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        // Only the message is carried over to the unchecked MalformedJsonError.
        if (thrown instanceof com.google.gson.stream.MalformedJsonException) {
            thrown = new MalformedJsonError(thrown.getMessage());
        }
        throw (T) thrown;
    }
}
