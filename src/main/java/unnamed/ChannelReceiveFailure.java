/*
 * Marks a missing element in receive results, so callers can tell it apart from a null element by
 * its type.
 */
package unnamed;

/**
 * The holder of a channel result that carries no element (kotlinx ChannelResult.Failed): the
 * channel was empty, closed or failed; cause is the close cause, null for a normal close or an
 * empty channel.
 */
public final class ChannelReceiveFailure {
    public final Throwable cause;
    public final boolean closed;

    public ChannelReceiveFailure(Throwable cause, boolean closed) {
        this.cause = cause;
        this.closed = closed;
    }

    @Override
    public String toString() {
        // A normal close prints "Closed(null)", and an empty open channel prints "Failed".
        return closed ? "Closed(" + cause + ")" : "Failed";
    }
}
