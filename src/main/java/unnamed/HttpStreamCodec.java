package unnamed;

import java.io.IOException;

/**
 * Codec for one request/response exchange on a connection. Only writeRequestHeaders declares
 * IOException.
 */
public interface HttpStreamCodec {
    void cancel();

    void finishRequest();

    void flushRequest();

    boolean isConnectionHealthy();

    TrailerHeaders trailers();

    RequestSink createRequestBody(HttpRequest request, long contentLength);

    ConnectionHandle connection();

    long reportedContentLength(HttpResponse response);

    ResponseBuilder readResponseHeaders(boolean expectContinue);

    ResponseSource openResponseBodySource(HttpResponse response);

    void writeRequestHeaders(HttpRequest request) throws IOException;
}
