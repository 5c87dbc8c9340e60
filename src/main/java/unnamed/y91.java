package unnamed;

import okio.Timeout;

/** A timeout and deadline (okio Timeout); d is the one that never fires, a() and b() clear them. */
public class y91 extends Timeout {
    public static final y91 d = new y91();

    public y91 a() {
        clearTimeout();
        return this;
    }

    public y91 b() {
        clearDeadline();
        return this;
    }
}
