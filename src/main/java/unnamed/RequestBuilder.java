/*
 * Collects the parts of a request in public mutable fields and builds a Request from them. Only
 * the URL is required.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

/** Builder of a Request (okhttp Request.Builder); a new builder has method GET and no headers. */
public final class RequestBuilder {
    public RequestUrl url;
    public String method = "GET";
    public DataSource body;
    public RequestTags tags = RequestTags.EMPTY;
    public Headers.Builder headers = new Headers.Builder();

    public RequestBuilder(int unused) {
    }

    public final RequestBuilder header(String name, String value) {
        // set replaces every earlier value for the same name, unlike an add.
        headers.set(name, value);
        return this;
    }

    public final RequestBuilder tag(Class<?> type, Object tag) {
        // The tags are copied before each change, so a Request built earlier keeps its own tags.
        Map<Class<?>, Object> map = new LinkedHashMap<>(tags.tags);
        if (tag == null) {
            map.remove(type);
        } else {
            // type.cast throws ClassCastException when tag is not an instance of type. A null tag
            // removes the entry instead.
            map.put(type, type.cast(tag));
        }
        // An empty map collapses to the shared EMPTY instance.
        tags = map.isEmpty() ? RequestTags.EMPTY : new RequestTags(map);
        return this;
    }

    public final Request build() {
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Request request = new Request();
        request.url = url;
        request.method = method;
        request.body = body;
        request.tags = tags;
        request.headers = new HeaderList(headers.build());
        return request;
    }
}
