/*
 * Holds what one HTTP/1 exchange needs: the client, the connection, the socket streams and a
 * mutable state number that tracks progress.
 */
package unnamed;

import okhttp3.Headers;

/**
 * State of an HTTP/1 exchange codec (okhttp Http1ExchangeCodec): client a, carrier b, socket
 * streams c, state d (5 = reading the response body, 6 = closed); f is the empty trailer list.
 */
public final class Http1ExchangeState {
    /**
     * Shared by all instances as one immutable empty header list, so each exchange allocates none.
     */
    public static final HeaderList f = new HeaderList(Headers.of());

    public final ApiHttpClient a;
    public final ConnectionHandle b;
    public final SocketStreams c;
    public int d;

    public Http1ExchangeState(ApiHttpClient a, ConnectionHandle b, SocketStreams c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** The socket's buffered source d (a BufferedSocketSource). */
    public static final class SocketStreams {
        /**
         * Typed as Object, although the constructor accepts only a BufferedSocketSource.
         */
        public final Object d;

        public SocketStreams(BufferedSocketSource d) {
            this.d = d;
        }
    }
}
