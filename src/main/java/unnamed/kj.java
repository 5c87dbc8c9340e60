package unnamed;

import android.net.NetworkRequest;

/**
 * Constraints of a piece of work: a the network type; a() the exact network request, if any.
 */
public final class kj {
    public final jm0 a;
    private final NetworkRequest request;

    public kj(jm0 networkType, NetworkRequest request) {
        this.a = networkType;
        this.request = request;
    }

    public NetworkRequest a() {
        return request;
    }
}
