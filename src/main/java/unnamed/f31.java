package unnamed;

/** Configures TLS on one kind of SSL socket (okhttp SocketAdapter). */
public interface f31 extends okhttp3.internal.platform.android.SocketAdapter {
}
