/*
 * Describes a connection route as a server address, a proxy and a socket address. The class gives
 * field-wise equality and hashing, and toString builds a readable label that compares the URL's
 * host and port with the resolved socket address.
 */
package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;

public final class ConnectionRoute {
    public ServerAddress address;
    public Proxy proxy;
    public InetSocketAddress socketAddress;

    @Override
    public final boolean equals(Object obj) {
        // There is no identity shortcut, and each field is compared with equals, so a null field
        // in either route throws.
        return (obj instanceof ConnectionRoute)
                && ((ConnectionRoute) obj).address.equals(this.address)
                && ((ConnectionRoute) obj).proxy.equals(this.proxy)
                && ((ConnectionRoute) obj).socketAddress.equals(this.socketAddress);
    }

    @Override
    public final int hashCode() {
        int hash = address.hashCode();
        // Adding 527 (17 × 31) seeds the hash before each later field is multiplied in.
        hash = (hash + 527) * 31;
        hash = (hash + proxy.hashCode()) * 31;
        return (hash + socketAddress.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        ServerAddress addr = this.address;
        RequestUrl url = addr.url;
        String host = url.host;

        InetSocketAddress sockAddr = this.socketAddress;
        InetAddress inetAddr = sockAddr.getAddress();

        // This stays null when the socket address was never resolved to an InetAddress, and later
        // output prints "<unresolved>" for that case.
        String resolved = null;
        if (inetAddr != null) {
            String hostAddr = inetAddr.getHostAddress();
            if (hostAddr != null) {
                resolved = HostNames.canonicalHost(hostAddr);
            }
        }

        // IPv6 literals are wrapped in brackets.
        String hostPart = StringHelpers.containsChar(host, ':')
            ? "[" + host + "]"
            : host;

        sb.append(hostPart);

        int port = url.port;
        int sockPort = sockAddr.getPort();
        // The URL port is printed when it differs from the socket port, or when the host text
        // equals the resolved address. In the second case no " at" part follows, so the port would
        // otherwise be missing.
        boolean needsPort = (port != sockPort) || host.equals(resolved);

        if (needsPort) {
            sb.append(":");
            sb.append(port);
        }

        // If the host name differs from the resolved address, the line adds " at " (direct) or "
        // via proxy ", then the resolved address with the socket port. IPv6 addresses are
        // bracketed, as for the host.
        if (!host.equals(resolved)) {
            if (this.proxy.equals(Proxy.NO_PROXY)) {
                sb.append(" at ");
            } else {
                sb.append(" via proxy ");
            }

            if (resolved == null) {
                sb.append("<unresolved>");
            } else if (StringHelpers.containsChar(resolved, ':')) {
                sb.append("[");
                sb.append(resolved);
                sb.append("]");
            } else {
                sb.append(resolved);
            }

            sb.append(":");
            sb.append(sockAddr.getPort());
        }

        return sb.toString();
    }
}
