/*
 * Bridges the manager to a bar by posting its show and hide onto the manager's main-thread
 * handler.
 */
package unnamed;

/** A snackbar's handle in the manager (a the bar): show and dismiss come back through it. */
public final class SnackbarManagerCallback {
    public Snackbar a;

    void show() {
        // Posting keeps the view work on the main thread even when the manager is called from
        // elsewhere.
        SnackbarManager.n().e.post(this.a::showView);
    }

    void dismiss(int event) {
        SnackbarManager.n().e.post(this.a::hideView);
    }
}
