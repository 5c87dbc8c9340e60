/*
 * Timeout whose clearing methods return this subtype so calls can chain. d is one shared instance,
 * so any change to it affects every user.
 */
package unnamed;

import okio.Timeout;

/** A timeout and deadline (okio Timeout); d is the one that never fires, a() and b() clear them. */
public class ClearableTimeout extends Timeout {
    public static final ClearableTimeout d = new ClearableTimeout();

    public ClearableTimeout a() {
        clearTimeout();
        return this;
    }

    public ClearableTimeout b() {
        clearDeadline();
        return this;
    }
}
