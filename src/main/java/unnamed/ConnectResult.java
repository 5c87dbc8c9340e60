package unnamed;

/** A connection made by a route plan step (okhttp Connection). */
public interface ConnectResult extends okhttp3.Connection {
}
