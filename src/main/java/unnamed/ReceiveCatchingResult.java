/*
 * Boxes one receive outcome in field a. toString prints a failure as it is and wraps any other
 * value as Value(...).
 */
package unnamed;

/**
 * A channel receive result as it resumes a suspended receiver (kotlinx ChannelResult, boxed): a
 * holds the received element, or a ChannelReceiveFailure when the channel failed or was closed.
 */
public final class ReceiveCatchingResult {
    public final Object a;

    public ReceiveCatchingResult(Object holder) {
        this.a = holder;
    }

    @Override
    public String toString() {
        return a instanceof ChannelReceiveFailure ? a.toString() : "Value(" + a + ")";
    }
}
