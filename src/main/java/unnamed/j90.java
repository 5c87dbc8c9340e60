package unnamed;

import okhttp3.HttpUrl;

/** URL builder (okhttp HttpUrl.Builder): e parses input against an optional base, c builds. */
public final class j90 {
    private HttpUrl url;

    public final void e(k90 base, String input) {
        HttpUrl parsed = base == null ? HttpUrl.parse(input) : base.httpUrl.resolve(input);
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid URL: " + input);
        }
        this.url = parsed;
    }

    public final k90 c() {
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        return new k90(url);
    }
}
