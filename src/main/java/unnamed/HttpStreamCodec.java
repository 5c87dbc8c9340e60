/*
 * Contract for one HTTP exchange's stream: writing request headers and body, reading response
 * headers, length and body source, trailers, connection health and cancellation.
 */
package unnamed;

import java.io.IOException;

public interface HttpStreamCodec {
    void cancel();

    void finishRequest();

    void flushRequest();

    boolean isConnectionHealthy();

    HeaderList trailers();

    UncheckedSink createRequestBody(Request request, long contentLength);

    ConnectionHandle connection();

    long reportedContentLength(Response response);

    ResponseBuilder readResponseHeaders(boolean expectContinue);

    TimedSource openResponseBodySource(Response response);

    /**
     * This is the only method here that declares IOException.
     */
    void writeRequestHeaders(Request request) throws IOException;
}
