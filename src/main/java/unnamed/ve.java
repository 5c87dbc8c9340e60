package unnamed;

/** A child in its parent's child list (kotlinx ChildHandleNode); the list's head has no child. */
public final class ve {
    public final nc0 childJob;
    volatile ve next;

    public ve(nc0 childJob) {
        this.childJob = childJob;
    }
}
