/*
 * Adapts the library's clean method to cleanCertificateChain, which takes its arguments in the
 * opposite order.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

/** Base of certificate chain cleaners (okhttp CertificateChainCleaner); clean calls cleanCertificateChain. */
public abstract class Streams extends okhttp3.internal.tls.CertificateChainCleaner {
    public abstract List cleanCertificateChain(String host, List chain);

    @Override
    public List<Certificate> clean(List<? extends Certificate> chain, String hostname) {
        // Hostname and chain swap places here.
        return cleanCertificateChain(hostname, chain);
    }
}
