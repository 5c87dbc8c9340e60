/*
 * Response subtype that exposes the body as i, copied from the superclass's body field right after
 * the super constructor runs.
 */
package unnamed;

/** The response type of calls and callbacks; i is the body. */
public final class CallResponse extends Response {
    public final CachedResponseBody i;

    public CallResponse(okhttp3.Response raw, Request request) {
        super(raw, request);
        this.i = this.body;
    }
}
