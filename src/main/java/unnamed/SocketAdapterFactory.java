/*
 * OkHttp deferred socket-adapter factory that reports no match for any socket and returns a fresh
 * ConscryptSocketAdapter each time create is called.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.ConscryptPlatform;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

public final class SocketAdapterFactory implements DeferredSocketAdapter.Factory {
    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        boolean supported = ConscryptPlatform.Companion.isSupported();
        // Matches no socket; create still returns a new ConscryptSocketAdapter when called directly.
        return false;
    }

    @Override
    public final SocketAdapter create(SSLSocket socket) {
        // The socket argument isn't read, and no adapter is cached.
        return new ConscryptSocketAdapter();
    }
}
