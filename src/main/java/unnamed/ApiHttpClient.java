/*
 * Builds okhttp clients from an HttpClientBuilder and converts requests between the app's Request
 * and okhttp's. The constructor applies the three timeouts and wraps each app Interceptor as an
 * okhttp application interceptor. newCall and execute translate the Request through toOkHttp, and
 * fromOkHttp turns an okhttp request back into the app's form. Two private adapters carry bodies
 * across: BodyAdapter presents a DataSource to okhttp, and OkHttpBody presents an okhttp body as a
 * DataSource. shared holds one lazily built client.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okio.BufferedSink;

/**
 * The HTTP client built from an HttpClientBuilder (okhttp3.OkHttpClient underneath): the app's
 * interceptors run in list order around the network call.
 */
public final class ApiHttpClient {
    public final OkHttpClient client;
    /** The client's cookie jar. */
    public final okhttp3.CookieJar j;

    private static OkHttpClient shared;

    /** The app's plain client (no interceptors), shared by feeds, pages, images and downloads. */
    public static synchronized OkHttpClient shared() {
        // Because the method is synchronized, concurrent first callers cannot build two clients,
        // and every later caller gets the first one.
        if (shared == null) {
            shared = new ApiHttpClient(new HttpClientBuilder()).client;
        }
        return shared;
    }

    public ApiHttpClient(HttpClientBuilder builder) {
        // The builder's timeouts are in milliseconds.
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS);
        for (Object item : builder.interceptors) {
            Interceptor interceptor = (Interceptor) item;
            // Each app Interceptor sees okhttp's chain through a Chain adapter and hands back the
            // raw okhttp response inside its result.
            okBuilder.addInterceptor(chain -> interceptor.intercept(new Chain(chain)).raw);
        }
        this.client = okBuilder.build();
        this.j = client.cookieJar();
    }

    public final ApiCall newCall(Request request) {
        return new ApiCall(client.newCall(toOkHttp(request)), request);
    }

    /** Runs the request; the caller closes the response. */
    public final CallResponse execute(Request request) throws IOException {
        return newCall(request).execute();
    }

    static okhttp3.Request toOkHttp(Request request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .url(request.url.httpUrl)
                .headers(request.headers.headers);
        DataSource body = request.body;
        // okhttp's Request.Builder.method throws for a method such as POST or PUT that has no
        // body, so such requests get DataSource.instance as their body.
        if (body == null && okhttp3.internal.http.HttpMethod.requiresRequestBody(request.method)) {
            body = DataSource.instance;
        }
        builder.method(request.method, body == null ? null : new BodyAdapter(body));
        // Tags are copied one per class key, so okhttp interceptors can read them with tag(Class).
        for (java.util.Map.Entry<Class<?>, Object> tag : request.tags.tags.entrySet()) {
            builder.tag((Class<Object>) tag.getKey(), tag.getValue());
        }
        if (request.extras != null) {
            // extras goes to okhttp as its cacheControl, which sets the Cache-Control header.
            builder.cacheControl(request.extras);
        }
        return builder.build();
    }

    static Request fromOkHttp(okhttp3.Request ok) {
        RequestBuilder builder = new RequestBuilder(0);
        builder.url = new WebUrl(ok.url());
        builder.method = ok.method();
        builder.headers = ok.headers().newBuilder();
        okhttp3.RequestBody body = ok.body();
        // A body that started out as a DataSource is unwrapped rather than wrapped again, so a
        // round trip returns the same source object.
        if (body instanceof BodyAdapter) {
            builder.body = ((BodyAdapter) body).source;
        } else if (body != null) {
            builder.body = new OkHttpBody(body);
        }
        return builder.build();
    }

    /** A Request body as an okhttp RequestBody. */
    private static final class BodyAdapter extends okhttp3.RequestBody {
        final DataSource source;

        BodyAdapter(DataSource source) {
            this.source = source;
        }

        @Override
        public okhttp3.MediaType contentType() {
            // Here getStore supplies the content type, and null means no Content-Type header.
            MediaType type = source.getStore();
            return type == null ? null : type.mediaType;
        }

        @Override
        public long contentLength() {
            // Here getTimestamp supplies the length, and okhttp treats -1 as an unknown length.
            return source.getTimestamp();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // bind reports IO failures wrapped in UncheckedIOException. They are unwrapped here so
            // okhttp sees the IOException it expects.
            try {
                source.bind(new BindTarget(sink));
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }
    }

    /** An okhttp RequestBody seen as a DataSource. */
    private static final class OkHttpBody extends DataSource {
        final okhttp3.RequestBody body;

        OkHttpBody(okhttp3.RequestBody body) {
            this.body = body;
        }

        @Override
        public long getTimestamp() {
            try {
                return body.contentLength();
            } catch (IOException e) {
                // A length that cannot be read becomes -1, okhttp's marker for an unknown length.
                return -1L;
            }
        }

        @Override
        public MediaType getStore() {
            return body.contentType() == null ? null : new MediaType(body.contentType());
        }

        @Override
        public void bind(BindTarget target) {
            try {
                body.writeTo(target.sink);
            } catch (IOException e) {
                // The IOException is wrapped because this override of bind declares no checked
                // exception; BodyAdapter.writeTo unwraps it again.
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Builds a request for an absolute or API-relative URL (see BaseUrlInterceptor). */
    public static RequestBuilder request(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid URL: " + url);
        }
        RequestBuilder builder = new RequestBuilder(0);
        builder.url = new WebUrl(parsed);
        return builder;
    }
}
