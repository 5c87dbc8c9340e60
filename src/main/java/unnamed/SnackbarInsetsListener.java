/*
 * Records the window's bottom inset on the snackbar and recomputes its margin whenever insets are
 * applied.
 */
package unnamed;

import android.view.View;

/** Window insets of a snackbar's bar (kind 10, d the Snackbar): keeps it above the bottom inset. */
public final class SnackbarInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public Snackbar d;

    public SnackbarInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // m is used only while no shown anchor exists.
        this.d.m = insets.toWindowInsets().getSystemWindowInsetBottom();
        this.d.updateMargins();
        // The insets are returned unconsumed, so other listeners still receive them.
        return insets;
    }
}
