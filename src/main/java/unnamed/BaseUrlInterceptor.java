/*
 * Rewrites each request's URL onto baseUrl before passing the request on through chain.proceed.
 */
package unnamed;

import java.io.IOException;

import okhttp3.HttpUrl;

/**
 * Resolves each request's path and query against baseUrl (the server's "/v1/" API root), so API
 * calls name only their endpoint, e.g. "me" or "entries?status=unread".
 */
public final class BaseUrlInterceptor implements Interceptor {
    public String baseUrl;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request;
        // The trailing slash is added because resolve replaces the last path segment: "…/v1"
        // resolved with "me" would give "…/me".
        HttpUrl base = HttpUrl.get(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        HttpUrl url = request.url.httpUrl;
        // Dropping the leading "/" makes the path relative; an absolute "/me" would resolve
        // against the host root and lose "/v1/".
        String relative = url.encodedPath().substring(1);
        String query = url.encodedQuery();
        HttpUrl resolved = base.resolve(query == null ? relative : relative + "?" + query);
        if (resolved == null) {
            throw new IOException("Cannot resolve " + url + " against " + baseUrl);
        }
        RequestBuilder builder = request.newBuilder();
        builder.url = new WebUrl(resolved);
        return chain.proceed(builder.build());
    }
}
