/*
 * Holds a bar's place in the manager's queue.
 */
package unnamed;

import java.lang.ref.WeakReference;

/** A snackbar's record in the manager: a its handle, b its duration. */
public final class SnackbarRecord {
    /**
     * Weak, so the queue never keeps a bar alive.
     */
    public WeakReference<SnackbarManagerCallback> a;
    public int b;
}
