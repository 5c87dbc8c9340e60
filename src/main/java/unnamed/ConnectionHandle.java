/*
 * A single-method interface implemented by whatever carries an exchange.
 */
package unnamed;

/** The connection an exchange runs on (okhttp ExchangeCodec.Carrier); h() takes no new exchanges. */
public interface ConnectionHandle {
    void h();
}
