/*
 * Holds an HTTP request's method, URL, headers, body, tags and cache settings. toString renders a
 * log line with sensitive header values masked, and newBuilder seeds a RequestBuilder from the
 * current fields.
 */
package unnamed;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Request {
    public HeaderList headers;
    public okhttp3.CacheControl extras;
    public String method;
    public DataSource body;
    public RequestTags tags;
    public RequestUrl url;

    @Override
    public final String toString() {
        RequestTags tags = this.tags;
        StringBuilder builder = new StringBuilder(32);
        builder.append("Request{method=");
        builder.append(this.method);
        builder.append(", url=");
        builder.append(this.url);
        HeaderList headers = this.headers;
        // An empty header list adds no headers section; headers must be non-null here.
        if (headers.size() != 0) {
            builder.append(", headers=[");
            Iterator iterator = headers.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                Object element = iterator.next();
                int next = i + 1;
                // i is the header's position and goes negative only after int overflow;
                // throwIndexOverflow throws, so the throw null line is never reached.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Pair pair = (Pair) element;
                String name = (String) pair.getFirst();
                String value = (String) pair.getSecond();
                // A separator goes before every entry except the first, giving for example
                // headers=[a:1, b:2].
                if (i > 0) {
                    builder.append(", ");
                }
                builder.append(name);
                builder.append(':');
                // sensitive header values are masked
                builder.append(HttpUtils.isSensitiveHeader(name) ? "\u2588\u2588" : value);
                i = next;
            }
            builder.append(']');
        }
        // Tags are printed only when they differ from RequestTags.EMPTY.
        if (!Intrinsics.areEqual(tags, RequestTags.EMPTY)) {
            builder.append(", tags=");
            builder.append(tags);
        }
        builder.append('}');
        return builder.toString();
    }

    /**
     * url, method, body and tags are shared by reference, headers pass through HeaderUtils.copy,
     * and extras is not set on the builder.
     */
    public final RequestBuilder newBuilder() {
        RequestBuilder builder = new RequestBuilder(0);
        builder.url = this.url;
        builder.method = this.method;
        builder.body = this.body;
        builder.tags = this.tags;
        HeaderList headers = this.headers;
        // Throws NullPointerException when headers is null, before the copy.
        headers.getClass();
        builder.headers = HeaderUtils.copy(headers);
        return builder;
    }
}
