package unnamed;

import javax.net.ssl.SSLSocket;

/** Makes the socket adapter for sockets it matches (okhttp DeferredSocketAdapter.Factory). */
public interface in {
    boolean matches(SSLSocket socket);

    f31 create(SSLSocket socket);
}
