/*
 * Holds a handshake's negotiated parameters, with the peer certificates kept behind a lazy holder
 * so the function that produces them does not run at construction.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * A completed TLS handshake (okhttp Handshake): version, cipher suite, local certificates, and
 * the peer's certificates, read from peerCertificatesFn on first use.
 */
public final class HandshakeDetails {
    public final ProtocolVersion tlsVersion;
    public final CipherSpec cipherSuite;
    public final List<Certificate> localCertificates;
    private final SynchronizedLazy peerCertificates;

    public HandshakeDetails(ProtocolVersion tlsVersion, CipherSpec cipherSuite, List localCertificates, Function0 peerCertificatesFn) {
        this.tlsVersion = tlsVersion;
        this.cipherSuite = cipherSuite;
        this.localCertificates = localCertificates;
        // Wrapping the function puts off its work, and any exception it throws, until
        // peerCertificates is first called.
        this.peerCertificates = new SynchronizedLazy(peerCertificatesFn::invoke);
    }

    @SuppressWarnings("unchecked")
    public List<Certificate> peerCertificates() {
        return (List<Certificate>) peerCertificates.getValue();
    }
}
