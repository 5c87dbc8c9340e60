// Stand-in for androidx.work.WorkerParameters: the id of a run and the executor it runs on.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

public final class WorkerParameters {
    private final UUID id;
    private final Executor backgroundExecutor;

    /**
     * Unlike the library's class, it holds no input data, tags or run attempt count.
     */
    public WorkerParameters(UUID id, Executor backgroundExecutor) {
        this.id = id;
        this.backgroundExecutor = backgroundExecutor;
    }

    public UUID getId() {
        return id;
    }

    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }
}
