/*
 * Adapts a blocking Function0 to a future. invoke registers a cancellation flag on the completer,
 * then hands block to executor, which checks that flag before running it.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/**
 * Kind 2: runs block on executor and completes the completer with its value or failure; a block
 * not yet started when the future is cancelled does not run.
 */
public final class ExecutorAction implements Invokable {
    public final int kind;
    public final Executor executor;
    public final Function0<?> block;

    public ExecutorAction(int kind, Executor executor, Function0<?> block) {
        this.kind = kind;
        this.executor = executor;
        this.block = block;
    }

    @Override
    public Object invoke(FutureCompleter completer) {
        // Cancelling after the executor task has started does not interrupt block; the flag only
        // matters for the check below.
        AtomicBoolean cancelled = new AtomicBoolean(false);
        completer.addCancellationListener(() -> cancelled.set(true), ImmediateExecutor.INSTANCE);
        executor.execute(() -> {
            if (cancelled.get()) {
                return;
            }
            try {
                completer.a(block.invoke());
            } catch (Throwable t) {
                completer.b(t);
            }
        });
        // The completer, not this return value, carries block's result.
        return "executeAsync";
    }
}
