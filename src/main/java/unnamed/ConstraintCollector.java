/*
 * Flow collector that forwards each emitted constraint state, unchanged, to the listener for spec.
 * It never suspends and returns Unit at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Kind 1: hands each constraint state of spec to the listener, if any.
 */
public final class ConstraintCollector implements FlowCollector<Object> {
    public final int kind;
    public final ConstraintsStateListener listener;
    public final WorkSpec spec;

    public ConstraintCollector(int kind, ConstraintsStateListener listener, WorkSpec spec) {
        this.kind = kind;
        this.listener = listener;
        this.spec = spec;
    }

    @Override
    public Object emit(Object state, Continuation<? super Unit> continuation) {
        // A null listener makes collection a no-op, so the flow can still be drained without
        // anyone being told.
        if (listener != null) {
            listener.onConstraintsStateChanged(spec, state);
        }
        return Unit.INSTANCE;
    }
}
