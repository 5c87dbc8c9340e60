/*
 * Keeps a static array of the capabilities a fresh NetworkRequest starts with: not restricted,
 * trusted and not VPN. The private constructor stops instances.
 */
package unnamed;

import android.net.NetworkCapabilities;

/**
 * Capabilities a new NetworkRequest has by default.
 */
public final class NetworkDefaults {
    public static final int[] defaultCapabilities = {
        NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
        NetworkCapabilities.NET_CAPABILITY_TRUSTED,
        NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
    };

    private NetworkDefaults() {
    }
}
