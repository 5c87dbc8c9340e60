/*
 * Wraps an OkHttp interceptor chain and converts requests between the app's Request and OkHttp's
 * in both directions through ApiHttpClient.
 */
package unnamed;

import java.io.IOException;

/** The interceptor chain (okhttp3.Interceptor.Chain): the request so far and the rest of the chain. */
public final class Chain {
    public final Request request;
    private final okhttp3.Interceptor.Chain delegate;

    public Chain(okhttp3.Interceptor.Chain delegate) {
        this.delegate = delegate;
        // The incoming request is converted once, when the chain is built.
        this.request = ApiHttpClient.fromOkHttp(delegate.request());
    }

    public final Response proceed(Request request) throws IOException {
        // The returned CallResponse pairs OkHttp's response with the request passed in, not with
        // the chain's original request.
        return new CallResponse(delegate.proceed(ApiHttpClient.toOkHttp(request)), request);
    }
}
