/*
 * An immutable record of one image response. body and delegate are typed Object, so readers cast
 * them, as writeToCache and releaseResponse do. delegate keeps the underlying response so that it
 * can be closed.
 */
package unnamed;

/** An image response: code, request and response times, headers, body (okhttp ResponseBody). */
public final class ResponseHead {
    public final int code;
    public final long sentAtMillis;
    public final long receivedAtMillis;
    public final HeaderBlock headers;
    public final Object body;
    public final Object delegate;

    public ResponseHead(int code, long sentAtMillis, long receivedAtMillis, HeaderBlock headers, Object body, Object delegate) {
        this.code = code;
        this.sentAtMillis = sentAtMillis;
        this.receivedAtMillis = receivedAtMillis;
        this.headers = headers;
        this.body = body;
        this.delegate = delegate;
    }
}
