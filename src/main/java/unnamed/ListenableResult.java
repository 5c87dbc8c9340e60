package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A future that runs listeners once it completes (ListenableFuture).
 */
public interface ListenableResult extends Future<Object> {
    /** Runs listener on executor when this future completes, or at once if it has. */
    void addListener(Runnable listener, Executor executor);
}
