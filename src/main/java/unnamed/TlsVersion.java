/*
 * Maps each TLS protocol version to the exact name the Java security provider expects, returned
 * through javaName.
 */
package unnamed;

/** TLS versions by their JSSE names (okhttp TlsVersion). */
public enum TlsVersion implements ProtocolVersion {
    TLS_1_3("TLSv1.3"),
    TLS_1_2("TLSv1.2"),
    TLS_1_1("TLSv1.1"),
    /**
     * TLS 1.0's name has no ".0" suffix, so names cannot be derived from the constant names.
     */
    TLS_1_0("TLSv1"),
    SSL_3_0("SSLv3");

    private final String javaName;

    TlsVersion(String javaName) {
        this.javaName = javaName;
    }

    @Override
    public String javaName() {
        return javaName;
    }
}
