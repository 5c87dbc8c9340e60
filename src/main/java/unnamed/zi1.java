package unnamed;

import android.view.View;

/** View helpers (ViewCompat). */
public final class zi1 {
    private zi1() {
    }

    /** An animator of the view's properties. */
    public static xj1 a(View view) {
        return new xj1(view);
    }
}
