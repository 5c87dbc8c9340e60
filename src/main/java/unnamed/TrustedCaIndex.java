/*
 * Groups trusted CA certificates by subject name so an issuer can be found by its subject; two
 * indexes are equal exactly when their maps are equal.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/** Trusted CA certificates by subject (okhttp BasicTrustRootIndex). */
public final class TrustedCaIndex {
    /**
     * Each subject maps to a set because several certificates may share one name; the linked
     * collections keep insertion order.
     */
    public final Map<X500Principal, Set<X509Certificate>> a = new LinkedHashMap<>();

    public TrustedCaIndex(X509Certificate... caCerts) {
        for (X509Certificate cert : caCerts) {
            // Duplicate certificates collapse in the set, so passing the same one twice stores it
            // once.
            a.computeIfAbsent(cert.getSubjectX500Principal(), key -> new LinkedHashSet<>()).add(cert);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof TrustedCaIndex && ((TrustedCaIndex) other).a.equals(a));
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
