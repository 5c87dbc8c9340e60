package unnamed;

import okhttp3.CookieJar;
import okhttp3.internal.http.HttpHeaders;

/** Hands response headers to a cookie jar (okhttp receiveHeaders). */
public final class i90 {
    private i90() {
    }

    public static void b(CookieJar cookieJar, WebUrl url, HeaderList headers) {
        HttpHeaders.receiveHeaders(cookieJar, url.httpUrl, headers.headers);
    }
}
