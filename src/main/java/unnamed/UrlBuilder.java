/*
 * Holds one parsed URL: e parses or resolves the input and stores it, and c wraps it in a WebUrl,
 * so e must succeed before c.
 */
package unnamed;

import okhttp3.HttpUrl;

/** URL builder (okhttp HttpUrl.Builder): e parses input against an optional base, c builds. */
public final class UrlBuilder {
    private HttpUrl url;

    public final void e(WebUrl base, String input) {
        HttpUrl parsed = base == null ? HttpUrl.parse(input) : base.httpUrl.resolve(input);
        // parse and resolve return null for input that is not a valid URL; the throw leaves any
        // earlier url in place.
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid URL: " + input);
        }
        this.url = parsed;
    }

    public final WebUrl c() {
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        return new WebUrl(url);
    }
}
