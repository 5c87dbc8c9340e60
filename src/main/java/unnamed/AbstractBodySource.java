/*
 * Reads a response body from the exchange's buffered socket source and then closes out the
 * exchange's body state. read() forwards to that socket source. On an IOException it calls
 * connection.b.h() and finishBody before rethrowing. finishBody moves the exchange state from 5 to
 * 6 and detaches the socket timeout. It then passes non-empty trailing headers to the cookie jar
 * found on codec.a, when there is one.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;

public abstract class AbstractBodySource implements TimedSource {
    public final Http1ExchangeState connection;
    public final WebUrl source;
    public boolean closed;
    public final DelegatingTimeout timeout;

    public AbstractBodySource(Http1ExchangeState connection, WebUrl source) {
        // getClass() serves only as a null check: a null source throws NullPointerException before
        // any field is assigned.
        source.getClass();
        this.connection = connection;
        this.source = source;
        // Wrapping the socket source's timeout lets finishBody later swap out the delegate without
        // touching the socket source itself.
        this.timeout = new DelegatingTimeout(((BufferedSocketSource) connection.c.d).c.timeout());
    }

    @Override
    public long read(Buffer buffer, long j) {
        Http1ExchangeState connection = this.connection;
        buffer.getClass();
        try {
            return ((BufferedSocketSource) connection.c.d).read(buffer, j);
        } catch (Exception e) {
            // The underlying source throws IOException without declaring it
            if (e instanceof IOException) {
                connection.b.h();
                finishBody(Http1ExchangeState.f);
            }
            // The original exception is rethrown. Only IOExceptions trigger the cleanup above; any
            // other exception passes through untouched.
            throw e;
        }
    }

    @Override
    public final ClearableTimeout timeout() {
        return this.timeout;
    }

    public final void finishBody(HeaderList headers) {
        headers.getClass();
        Http1ExchangeState codec = this.connection;
        int state = codec.d;
        // State 6 means finishBody already ran, so repeat calls return quietly. Any state other
        // than 5 or 6 throws.
        if (state == 6) {
            return;
        }
        if (state != 5) {
            throw new IllegalStateException("state: " + codec.d);
        }
        // The previous timeout is swapped out for ClearableTimeout.d before a and b are called on it.
        DelegatingTimeout forwarding = this.timeout;
        ClearableTimeout delegate = forwarding.e;
        forwarding.e = ClearableTimeout.d;
        delegate.a();
        delegate.b();
        codec.d = 6;
        // Headers are dropped when they are empty or when codec.a is null.
        if (headers.size() <= 0 || codec.a == null) {
            return;
        }
        okhttp3.CookieJar cookieJar = codec.a.j;
        if (cookieJar != null) {
            HttpHeaders.receiveHeaders(cookieJar, this.source.httpUrl, headers.headers);
        }
    }
}
