/*
 * Makes one blocking check of the credentials by connecting a client to apiUrl and requesting the
 * current user, letting ordinary IOExceptions through. Interruption is reported as
 * IgnoredLoginException instead. That covers an interrupt found before the call and an
 * InterruptedIOException raised while the thread's interrupt flag is set.
 */
package unnamed;

import java.io.IOException;

import android.content.Context;

/**
 * Checks the server URL and token by asking the Miniflux API who the token belongs to
 * (GET <apiUrl>me). execute() returns normally only when the server accepts the token.
 */
public final class LoginRequest {
    public final Object credentials;
    public final WebUrl apiUrl;
    public final Context app;

    public LoginRequest(Object credentials, WebUrl apiUrl, Context app) {
        this.credentials = credentials;
        this.apiUrl = apiUrl;
        this.app = app;
    }

    public final void execute() throws IOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new IgnoredLoginException(new InterruptedException());
        }
        try {
            MinifluxBackend.connect(apiUrl.toString(), credentials).me();
        } catch (java.io.InterruptedIOException e) {
            // A call interrupted by cancellation is not a login failure.
            if (Thread.currentThread().isInterrupted()) {
                throw new IgnoredLoginException(e);
            }
            // Without the flag, as with a socket timeout, the exception is a real failure and
            // propagates unchanged.
            throw e;
        }
    }
}
