package unnamed;

import android.view.View;

/** Window insets of a snackbar's bar (kind 10, d the a31): keeps it above the bottom inset. */
public final class ug implements OnApplyWindowInsetsListener {
    public final int kind;
    public a31 d;

    public ug(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        this.d.m = insets.toWindowInsets().getSystemWindowInsetBottom();
        this.d.updateMargins();
        return insets;
    }
}
