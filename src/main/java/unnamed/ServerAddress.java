/*
 * Wraps an okhttp Address so that equality and hashing depend on the address alone.
 */
package unnamed;

import okhttp3.Address;

/** Where a connection goes (okhttp Address); url is its host and port. */
public final class ServerAddress {
    public final Address address;
    public final RequestUrl url;

    public ServerAddress(Address address) {
        this.address = address;
        // Derived once from the address's own url, so it always matches address.
        this.url = new RequestUrl(address.url());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ServerAddress && ((ServerAddress) other).address.equals(address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }
}
