/*
 * Mutable client settings with 10-second default timeouts and an empty interceptor list.
 */
package unnamed;

import java.util.ArrayList;

/** Settings of an ApiHttpClient (okhttp OkHttpClient.Builder); timeouts in milliseconds, 0 for none. */
public final class HttpClientBuilder {
    public final ArrayList interceptors = new ArrayList();
    public int connectTimeout = 10_000;
    public int readTimeout = 10_000;
    public int writeTimeout = 10_000;
}
