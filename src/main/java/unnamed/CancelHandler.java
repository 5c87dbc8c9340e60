/*
 * On cancellation, tries to pass state and element to the child node after node through
 * scheduler.c0. If no node is found or c0 refuses, it calls state.c.f(2), looks up the next node
 * again and retries once. Only when that also fails does it hand scheduler.G(state, element) to
 * scheduler.v.
 */
package unnamed;

public final class CancelHandler extends JobCompletionHandler {
    public ChildAwaitingJob scheduler;
    public FinishingState state;
    public ChildJobNode node;
    public Object element;

    @Override
    public final void onCancel(Throwable cause) {
        ChildAwaitingJob scheduler = this.scheduler;
        FinishingState state = this.state;
        ChildJobNode node = this.node;
        Object element = this.element;
        scheduler.getClass();
        ChildJobNode nextNode = ChildAwaitingJob.T(node);
        if (nextNode == null || !scheduler.c0(state, nextNode, element)) {
            state.c.f(2);
            ChildJobNode retryNode = ChildAwaitingJob.T(node);
            if (retryNode == null || !scheduler.c0(state, retryNode, element)) {
                scheduler.v(scheduler.G(state, element));
            }
        }
    }

    @Override
    public final boolean isCancellable() {
        // Reports false, so this handler is not treated as cancellable.
        return false;
    }
}
