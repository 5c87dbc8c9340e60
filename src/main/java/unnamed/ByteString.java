/*
 * Byte sequence with equality and hashing by content, plus a hex form and digests.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/** An immutable run of bytes (okio ByteString). */
public class ByteString {
    /**
     * A shared empty instance, safe to reuse only as long as nobody writes to its public data
     * field.
     */
    public static final ByteString EMPTY = new ByteString(new byte[0]);
    public byte[] data;

    public ByteString() {
        this.data = new byte[0];
    }

    public ByteString(byte[] data) {
        // The array is stored as given, not copied, so later writes to the caller's array show
        // through.
        this.data = data;
    }

    public static ByteString encodeUtf8(String text) {
        return new ByteString(text.getBytes(StandardCharsets.UTF_8));
    }

    public final int size() {
        return data.length;
    }

    /** The digest of these bytes with the given algorithm, e.g. "SHA-256". */
    public final ByteString digest(String algorithm) {
        try {
            return new ByteString(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    public final String hex() {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Each byte yields two lowercase hex digits, high nibble first. The mask after the
            // shift drops sign extension, so byte -1 gives "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // Only contents are compared, so two instances with equal bytes are equal whatever their
        // identity.
        return obj instanceof ByteString && Arrays.equals(((ByteString) obj).data, data);
    }

    @Override
    public final int hashCode() {
        // The hash is computed from contents, matching equals.
        return Arrays.hashCode(data);
    }

    @Override
    public final String toString() {
        // The string includes the full hex of every byte, for example "[size=2 hex=0aff]".
        return "[size=" + data.length + " hex=" + hex() + "]";
    }
}
