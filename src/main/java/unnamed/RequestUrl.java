/*
 * Wraps an HttpUrl and caches its host and port at construction. Equality, hash and text all come
 * from the full URL, and these methods are final.
 */
package unnamed;

import okhttp3.HttpUrl;

/** An absolute http or https URL, backed by okhttp3.HttpUrl. */
public class RequestUrl {
    public final HttpUrl httpUrl;
    public final String host;
    public final int port;

    public RequestUrl(HttpUrl httpUrl) {
        this.httpUrl = httpUrl;
        this.host = httpUrl.host();
        // HttpUrl reports the scheme's default port when none is written, so an https URL without
        // a port gives 443.
        this.port = httpUrl.port();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof RequestUrl && ((RequestUrl) obj).httpUrl.equals(httpUrl);
    }

    @Override
    public final int hashCode() {
        return httpUrl.hashCode();
    }

    @Override
    public final String toString() {
        return httpUrl.toString();
    }
}
