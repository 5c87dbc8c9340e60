/*
 * Holds the 64-symbol table that a 6-bit value from 0 to 63 indexes, as US-ASCII bytes so each
 * symbol takes one byte.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** Base64 alphabets (RFC 4648). */
public final class Base64Alphabet {
    public static final byte[] STANDARD =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);

    private Base64Alphabet() {
    }
}
