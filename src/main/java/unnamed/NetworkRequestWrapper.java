/*
 * Wraps one platform NetworkRequest in an immutable holder, alongside the log tag for network
 * request messages.
 */
package unnamed;

import android.net.NetworkRequest;

/**
 * The network request a piece of work needs.
 */
public final class NetworkRequestWrapper {
    public static final String TAG = LogTags.withPrefix("NetworkRequestCompat");

    public final NetworkRequest request;

    public NetworkRequestWrapper(NetworkRequest request) {
        this.request = request;
    }
}
