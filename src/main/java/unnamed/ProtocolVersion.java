package unnamed;

/** A TLS protocol version (see TlsVersion). */
public interface ProtocolVersion {
    /** The name the JSSE uses, such as "TLSv1.3". */
    String javaName();
}
