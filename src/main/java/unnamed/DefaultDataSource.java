/*
 * Request body over a ByteString: getTimestamp returns the byte count, getStore returns type,
 * which may be null, and bind writes every byte in one call.
 */
package unnamed;

import java.io.IOException;

/** A body made of fixed bytes, with no content type; DataSource.instance is the empty one. */
public final class DefaultDataSource extends DataSource {
    public ByteString base;
    public MediaType type;

    @Override
    public long getTimestamp() {
        return base.size();
    }

    @Override
    public MediaType getStore() {
        return type;
    }

    @Override
    public void bind(BindTarget bindTarget) {
        try {
            bindTarget.write(base.data);
        } catch (IOException e) {
            // Rethrown unchecked, because bind declares no checked exceptions.
            throw new java.io.UncheckedIOException(e);
        }
    }
}
