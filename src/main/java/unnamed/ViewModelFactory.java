/*
 * Receives the result of the document picker that the owning SettingsFragment started, and
 * launches a TransactionTask in that fragment's coroutine scope. owner is read only when a result
 * arrives, so it has to be assigned before then.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Activity results of SettingsFragment: 8 writes the database to the chosen document (TransactionTask kind 4). */
public final class ViewModelFactory implements ActivityResultListener {
    public final int id;
    public SettingsFragment owner;

    public ViewModelFactory(int id) {
        this.id = id;
    }

    @Override
    public void onResult(Object result) {
        // No Uri: the picker was cancelled.
        if (result == null) {
            return;
        }
        // The chosen Uri is passed on in its string form. The task body runs in invokeSuspend,
        // using the continuation that the launch supplies.
        TransactionTask task = new TransactionTask(this.owner, result.toString());
        CoroutineUtils.launch(CoroutineUtils.scopeOf(this.owner), null, null,
                (Function2<Object, Object, Object>) (scope, cont) -> task.invokeSuspend(null, (Continuation) cont), 3);
    }
}
