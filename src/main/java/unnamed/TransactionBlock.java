/*
 * A Runnable that cancels, through the environment, every work id still unfinished under the given
 * name; database, name and environment must be set before run.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

/** Merged transaction block; kind 0 cancels the unfinished work named name (run in a transaction). */
public final class TransactionBlock implements Runnable {
    public final int kind;
    public WorkDatabase database;
    public String name;
    public WorkEnvironment environment;

    public TransactionBlock(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // The id list is read once, before any cancellation starts.
        for (String id : this.database.w().getUnfinishedWorkWithName(this.name)) {
            Utils.cancelWork(this.environment, id);
        }
    }
}
