/*
 * Wires a snackbar's action button so a click runs the caller's listener and then closes the bar.
 */
package unnamed;

import android.view.View;

/** A snackbar's action button (kind 5): runs the listener e, then dismisses the snackbar d. */
public final class SnackbarActionClickListener implements View.OnClickListener {
    public final int kind;
    public Snackbar d;
    public View.OnClickListener e;

    public SnackbarActionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Both e and d must be set before the first click. The listener runs before the bar starts
        // to close.
        this.e.onClick(v);
        this.d.dismiss(1);
    }
}
