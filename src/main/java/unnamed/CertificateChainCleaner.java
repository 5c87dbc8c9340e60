/*
 * Builds a verified certificate chain from a peer's list, starting at the first certificate. Each
 * step first asks trustRootIndex, which groups trusted certificates by issuer principal, for one
 * whose key verifies the current last link. If none does, it looks for a signer among the
 * remaining peer certificates. The chain is returned once a self-signed trusted certificate is
 * reached, or when no further signer exists after some trusted certificate was added. After 9
 * steps it fails as too long.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.security.auth.x500.X500Principal;
import kotlin.jvm.internal.Intrinsics;

public final class CertificateChainCleaner extends Streams {
    public TrustedCaIndex trustRootIndex;

    /**
     * Requires the signer's subject to match the issuer of toVerify and its basic-constraints
     * value to be at least the minimum. getBasicConstraints returns -1 for a non-CA certificate,
     * so any minimum of 0 or more rejects it. A failed signature check yields false instead of
     * throwing.
     */
    public static boolean verifySignature(X509Certificate toVerify, X509Certificate signingCert, int minBasicConstraints) {
        if (Intrinsics.areEqual(toVerify.getIssuerDN(), signingCert.getSubjectDN()) && signingCert.getBasicConstraints() >= minBasicConstraints) {
            try {
                toVerify.verify(signingCert.getPublicKey());
                return true;
            } catch (GeneralSecurityException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final List cleanCertificateChain(String str, List list) {
        list.getClass();
        str.getClass();
        // The deque is a copy, so removing used intermediates leaves the caller's list intact. An
        // empty list makes removeFirst throw NoSuchElementException.
        ArrayDeque arrayDeque = new ArrayDeque(list);
        ArrayList arrayList = new ArrayList();
        Object removeFirst = arrayDeque.removeFirst();
        removeFirst.getClass();
        arrayList.add(removeFirst);
        boolean foundTrustedCertificate = false;
        for (int i2 = 0; i2 < 9; i2++) {
            Object obj = arrayList.get(arrayList.size() - 1);
            obj.getClass();
            X509Certificate x509Certificate = (X509Certificate) obj;
            TrustedCaIndex rootIndex = this.trustRootIndex;
            X500Principal issuerX500Principal = x509Certificate.getIssuerX500Principal();
            Object obj2 = null;
            Set set = (Set) rootIndex.a.get(issuerX500Principal);
            if (set != null) {
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    X509Certificate x509Certificate2 = (X509Certificate) next;
                    try {
                        x509Certificate.verify(x509Certificate2.getPublicKey());
                        obj2 = next;
                        break;
                    } catch (Exception unused) {
                    }
                }
            }
            X509Certificate x509Certificate3 = (X509Certificate) obj2;
            if (x509Certificate3 != null) {
                // When the leaf is itself the trusted certificate, it is not added twice. The
                // chain stays at one element, so the self-signed check below uses a minimum of -1,
                // which every certificate meets.
                if (arrayList.size() > 1 || !x509Certificate.equals(x509Certificate3)) {
                    arrayList.add(x509Certificate3);
                }
                // A trusted certificate that signs itself ends the chain. One that doesn't is
                // kept, and the loop keeps climbing from it.
                if (verifySignature(x509Certificate3, x509Certificate3, arrayList.size() - 2)) {
                    return arrayList;
                }
                foundTrustedCertificate = true;
            } else {
                Iterator it2 = arrayDeque.iterator();
                it2.getClass();
                while (true) {
                    if (!it2.hasNext()) {
                        if (foundTrustedCertificate) {
                            return arrayList;
                        }
                        throw sneakyThrow(new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + x509Certificate));
                    }
                    Object next2 = it2.next();
                    next2.getClass();
                    X509Certificate x509Certificate4 = (X509Certificate) next2;
                    // The minimum is the number of certificates already below the candidate. For
                    // example, with a leaf and one intermediate, the next signer needs basic
                    // constraints of at least 1.
                    if (verifySignature(x509Certificate, x509Certificate4, arrayList.size() - 1)) {
                        // The matched intermediate leaves the deque, so it can't be used twice.
                        it2.remove();
                        arrayList.add(x509Certificate4);
                        break;
                    }
                }
            }
        }
        // Reached when 9 steps pass without returning or failing earlier.
        throw sneakyThrow(new SSLPeerUnverifiedException("Certificate chain too long: " + arrayList));
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof CertificateChainCleaner) && ((CertificateChainCleaner) obj).trustRootIndex.equals(this.trustRootIndex);
    }

    public final int hashCode() {
        return this.trustRootIndex.hashCode();
    }

    // Throws a checked exception that the overridden method does not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
