/*
 * Groups the WorkManager database, the WorkProcessor and the schedulers so that one object reaches
 * all three. Each Scheduler is told the workSpec id to drop.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;

/** WorkManager's environment: its database, the processor of running work and the schedulers. */
public final class WorkEnvironment {
    /** A scheduler that can drop the work of an id. */
    public interface Scheduler {
        void cancel(String workSpecId);
    }

    public final WorkDatabase database;
    public final WorkProcessor processor;
    /**
     * The list is stored as passed, so later changes made by the caller show up here.
     */
    public final List<Scheduler> listeners;

    public WorkEnvironment(WorkDatabase database, WorkProcessor processor, List<Scheduler> listeners) {
        this.database = database;
        this.processor = processor;
        this.listeners = listeners;
    }
}
