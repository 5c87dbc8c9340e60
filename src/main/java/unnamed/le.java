package unnamed;

/**
 * A channel receive result as it resumes a suspended receiver (kotlinx ChannelResult, boxed): a
 * holds the received element, or a ke when the channel failed or was closed.
 */
public final class le {
    public final Object a;

    public le(Object holder) {
        this.a = holder;
    }

    @Override
    public String toString() {
        return a instanceof ke ? a.toString() : "Value(" + a + ")";
    }
}
