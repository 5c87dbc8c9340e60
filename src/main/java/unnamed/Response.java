/*
 * Copies the status line and headers of an okhttp response into final fields at construction. The
 * raw response is kept so it can be closed.
 */
package unnamed;

/** An HTTP response (okhttp3.Response) as the app's interceptors see it. */
public class Response {
    public final okhttp3.Response raw;
    public final Request request;
    public final boolean successful;
    public final int code;
    public final String message;
    public final HeaderList headers;
    public final CachedResponseBody body;

    public Response(okhttp3.Response raw, Request request) {
        this.raw = raw;
        this.request = request;
        this.successful = raw.isSuccessful();
        this.code = raw.code();
        this.message = raw.message();
        this.headers = new HeaderList(raw.headers());
        // A missing body stays null. Otherwise the body is wrapped once, here.
        this.body = raw.body() == null ? null : new CachedResponseBody(raw.body());
    }

    public final void close() {
        // Closing the raw response releases its body and connection. Call it when the body will
        // not be read to the end.
        raw.close();
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message=" + message + ", url=" + request.url + '}';
    }
}
