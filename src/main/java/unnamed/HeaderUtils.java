/*
 * Starts a request-header builder from an existing header set; okhttp Headers are immutable, so
 * edits to the builder leave the source unchanged.
 */
package unnamed;

import okhttp3.Headers;

/** Header helpers of the request builder. */
public final class HeaderUtils {
    private HeaderUtils() {
    }

    /** A builder holding a copy of the headers, as okhttp's Headers.newBuilder. */
    public static Headers.Builder copy(HeaderList headers) {
        return headers.headers.newBuilder();
    }
}
