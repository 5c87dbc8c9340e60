/*
 * Static wrapper that routes host canonicalisation to okhttp's internal hostnames code.
 */
package unnamed;

import okhttp3.internal.HostnamesKt;

/** Host name helpers (okhttp hostnames). */
public final class HostNames {
    private HostNames() {
    }

    /** The canonical form of a host or IP literal, or null when it is not a valid host. */
    public static String canonicalHost(String host) {
        return HostnamesKt.toCanonicalHost(host);
    }
}
