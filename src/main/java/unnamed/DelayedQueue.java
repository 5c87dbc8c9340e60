/*
 * Heap of delayed tasks that links each task to this heap while it is added and clears that link
 * once the task is removed.
 */
package unnamed;

/** The heap of an event loop's delayed tasks; timeNow is the latest time it has seen. */
public final class DelayedQueue extends TaskHeap {
    public long timeNow;

    public DelayedQueue(long timeNow) {
        this.timeNow = timeNow;
    }

    @Override
    protected void attach(DelayedTask task, boolean added) {
        task.setHeap(added ? this : null);
    }
}
