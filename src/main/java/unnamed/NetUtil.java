/*
 * Checks and copies values while an HTTP client is configured.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Client setup helpers (okhttp checkDuration, toImmutableList). */
public final class NetUtil {
    private NetUtil() {
    }

    /** A timeout of the given seconds in milliseconds; negative or too large values throw. */
    public static int toTimeout(long seconds) {
        if (seconds < 0) {
            throw new IllegalArgumentException("timeout < 0");
        }
        // Comparing the long product avoids int overflow: 2,147,484 seconds is 2,147,484,000 ms,
        // past Integer.MAX_VALUE, so it throws; one second less passes.
        long millis = seconds * 1000L;
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large");
        }
        return (int) millis;
    }

    /** The certificates as an unmodifiable list; null gives an empty list. */
    public static List<Certificate> immutableListOf(Certificate[] certificates) {
        if (certificates == null) {
            return Collections.emptyList();
        }
        // Cloned first so later writes to the caller's array cannot show through the returned
        // list.
        return Collections.unmodifiableList(Arrays.asList(certificates.clone()));
    }
}
