/*
 * Tracks whether one exchange's request and response bodies are complete; bodyComplete sets the
 * matching flag and, on failure, calls into the codec's connection.
 */
package unnamed;

import java.io.IOException;

/** One request/response exchange (okhttp Exchange): its call and codec, and which bodies are done. */
public final class Exchange {
    public final ApiCall realCall;
    public final HttpStreamCodec codec;
    public boolean requestDone;
    public boolean responseDone;

    public Exchange(ApiCall realCall, HttpStreamCodec codec) {
        this.realCall = realCall;
        this.codec = codec;
    }

    /**
     * Records the end of the request body (mask 4) or response body (mask 8); a failure keeps the
     * connection from taking new exchanges. Returns e.
     */
    public static IOException bodyComplete(Exchange exchange, boolean done, IOException e, int mask) {
        // Bit 8 picks the response flag, and any other mask, such as 4 or 0, sets the request
        // flag; a mask of 12 has bit 8 set and so updates responseDone.
        if ((mask & 8) != 0) {
            exchange.responseDone = done;
        } else {
            exchange.requestDone = done;
        }
        if (e != null) {
            exchange.codec.connection().h();
        }
        return e;
    }
}
