/*
 * Wraps an OkHttp body so that its text is read once and then served from memory on later calls.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/** A response body (okhttp3.ResponseBody); g() and string() read it whole as text, once. */
public final class CachedResponseBody {
    public final ResponseBody body;
    /**
     * Stays null until the first string() call and then holds the whole text.
     */
    private String text;

    public CachedResponseBody(ResponseBody body) {
        this.body = body;
    }

    /**
     * Synchronized so that concurrent first calls read the body only once.
     */
    public final synchronized String string() throws IOException {
        if (text == null) {
            // Reading the text consumes the body, so byteStream yields nothing useful afterwards.
            text = body.string();
        }
        return text;
    }

    public final String g() throws IOException {
        return string();
    }

    public final InputStream byteStream() {
        return body.byteStream();
    }

    /** The declared content type, or null. */
    public final String contentType() {
        okhttp3.MediaType type = body.contentType();
        // A missing content type gives null, and otherwise its full header form.
        return type == null ? null : type.toString();
    }

    public final void close() {
        body.close();
    }
}
