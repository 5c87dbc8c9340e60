/*
 * Supplies fixed bytes as a body. The whole array goes to the bind target, and the stored length
 * and content type are reported exactly as they were set.
 */
package unnamed;

import java.io.IOException;

/** A request body of fixed bytes with a content type (okhttp byte-array RequestBody). */
public final class RequestBody extends DataSource {
    public MediaType contentType;
    public int contentLength;
    public byte[] content;

    @Override
    public long getTimestamp() {
        return contentLength;
    }

    @Override
    public MediaType getStore() {
        return contentType;
    }

    @Override
    public void bind(BindTarget bindTarget) {
        try {
            bindTarget.write(content);
        } catch (IOException e) {
            // bind declares no checked exception, so write failures are rethrown unchecked.
            throw new java.io.UncheckedIOException(e);
        }
    }
}
