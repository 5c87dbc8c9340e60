/*
 * Defers a call behind Function0. Kind 15 treats target as a Worker and every other kind treats it
 * as a Function0, so target must match kind or the cast throws ClassCastException.
 */
package unnamed;

import androidx.work.Worker;

import kotlin.jvm.functions.Function0;

/**
 * A block run later: kind 9 runs the Function0 in target; kind 15 runs the worker's doWork() and
 * gives its result.
 */
public final class WrappedAction implements Function0<Object> {
    public final int kind;
    public final Object target;

    public WrappedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        if (kind == 15) {
            return ((Worker) target).doWork();
        }
        return ((Function0<?>) target).invoke();
    }
}
