package unnamed;

import javax.net.ssl.SSLSocket;

public final class SocketAdapterFactory implements in {
    @Override
    public final boolean matches(SSLSocket socket) {
        boolean supported = nb.b;
        // Matches no socket; create still returns a new nb when called directly.
        return false;
    }

    @Override
    public final f31 create(SSLSocket socket) {
        return new nb();
    }
}
