/*
 * Decides which header names carry credentials.
 */
package unnamed;

/** HTTP helpers. */
public final class HttpUtils {
    private HttpUtils() {
    }

    /** Headers whose values are masked when a request is printed. */
    public static boolean isSensitiveHeader(String name) {
        // The comparison ignores case, as HTTP header names do; e.g. 'cookie' and 'COOKIE' both
        // count as sensitive, while any name not listed does not.
        return name.equalsIgnoreCase("Authorization")
                || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization")
                || name.equalsIgnoreCase("Set-Cookie")
                || name.equalsIgnoreCase("X-Auth-Token");
    }
}
