package unnamed;

public final class CancelHandler extends ic0 {
    public nc0 scheduler;
    public mc0 state;
    public ve node;
    public Object element;

    @Override
    public final void onCancel(Throwable cause) {
        nc0 scheduler = this.scheduler;
        mc0 state = this.state;
        ve node = this.node;
        Object element = this.element;
        scheduler.getClass();
        ve nextNode = nc0.T(node);
        // Hands the element to the next node; if that fails, f(2) is called on state.c and one
        // retry made before falling back to v.
        if (nextNode == null || !scheduler.c0(state, nextNode, element)) {
            state.c.f(2);
            ve retryNode = nc0.T(node);
            if (retryNode == null || !scheduler.c0(state, retryNode, element)) {
                scheduler.v(scheduler.G(state, element));
            }
        }
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }
}
