/*
 * Runnable that pops the manager's back stack when run.
 */
package unnamed;

/**
 * A queued pop of the back stack (FragmentManager.PopBackStackState): flags 1 pops every entry
 * (inclusive), otherwise only the top one.
 */
public final class PendingOp implements Runnable {
    public final FragmentManager manager;
    public final int flags;

    public PendingOp(FragmentManager manager, int flags) {
        this.manager = manager;
        this.flags = flags;
    }

    @Override
    public void run() {
        // Only bit 1 of flags counts: flags 1 or 3 pass true, and 0 or 2 pass false.
        this.manager.popBackStackNow((this.flags & 1) != 0);
    }
}
