package unnamed;

/** The response type of calls and callbacks; i is the body. */
public final class gx0 extends Response {
    public final ix0 i;

    public gx0(okhttp3.Response raw, Request request) {
        super(raw, request);
        this.i = this.body;
    }
}
