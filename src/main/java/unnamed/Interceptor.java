/*
 * A one-method contract: intercept receives the chain, returns a Response and may fail with
 * IOException.
 */
package unnamed;

import java.io.IOException;

/** An application interceptor of the API client (okhttp3.Interceptor). */
public interface Interceptor {
    Response intercept(Chain chain) throws IOException;
}
