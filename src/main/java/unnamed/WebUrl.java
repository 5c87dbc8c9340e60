/*
 * Reads the full string and the host of the HttpUrl once, at construction. The same HttpUrl is
 * also handed to RequestUrl.
 */
package unnamed;

import okhttp3.HttpUrl;

/** The URL type the app passes around (okhttp HttpUrl): h is the full URL, d the host. */
public final class WebUrl extends RequestUrl {
    public final String h;
    public final String d;

    public WebUrl(HttpUrl httpUrl) {
        super(httpUrl);
        this.h = httpUrl.toString();
        this.d = httpUrl.host();
    }
}
