/*
 * Singly linked node of a parent's child list, whose volatile next lets scans on other threads see
 * newly linked nodes.
 */
package unnamed;

/** A child in its parent's child list (kotlinx ChildHandleNode); the list's head has no child. */
public final class ChildJobNode {
    public final ChildAwaitingJob childJob;
    volatile ChildJobNode next;

    public ChildJobNode(ChildAwaitingJob childJob) {
        this.childJob = childJob;
    }
}
