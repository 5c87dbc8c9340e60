/*
 * Wraps OkHttp cipher suites. Instances come only from LOOKUP.forName, which resolves a suite from
 * its Java name.
 */
package unnamed;

import okhttp3.CipherSuite;

/** A TLS cipher suite (okhttp CipherSuite); LOOKUP finds one by its JSSE name. */
public final class CipherSpec {
    public static final Registry LOOKUP = new Registry();

    public final CipherSuite suite;

    private CipherSpec(CipherSuite suite) {
        this.suite = suite;
    }

    public String javaName() {
        return suite.javaName();
    }

    @Override
    public String toString() {
        return suite.toString();
    }

    /** Finds suites by name; "TLS_" and "SSL_" prefixes name the same suite. */
    public static final class Registry {
        private Registry() {
        }

        public CipherSpec forName(String javaName) {
            // Each call makes a new wrapper, and since equals isn't overridden, two lookups of the
            // same name aren't equal.
            return new CipherSpec(CipherSuite.forJavaName(javaName));
        }
    }
}
