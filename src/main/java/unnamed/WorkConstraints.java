/*
 * An immutable pair of a required network type and an optional NetworkRequest. a() returns the
 * request exactly as it was passed in, including null.
 */
package unnamed;

import android.net.NetworkRequest;

/**
 * Constraints of a piece of work: a the network type; a() the exact network request, if any.
 */
public final class WorkConstraints {
    public final RequiredNetworkType a;
    private final NetworkRequest request;

    public WorkConstraints(RequiredNetworkType networkType, NetworkRequest request) {
        this.a = networkType;
        this.request = request;
    }

    public NetworkRequest a() {
        return request;
    }
}
