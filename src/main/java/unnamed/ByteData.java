/*
 * Holds raw bytes and hashes them into a new ByteData, leaving the original unchanged.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Bytes as a value (okio ByteString): data, and digest(algorithm) of them. */
public final class ByteData {
    public byte[] data;

    public ByteData digest(String algorithm) {
        try {
            ByteData result = new ByteData();
            // data must be non-null, and the digest is a fresh array, for example 32 bytes for
            // SHA-256.
            result.data = MessageDigest.getInstance(algorithm).digest(data);
            return result;
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name surfaces as an AssertionError rather than a checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
