/*
 * Answers inset queries for a type mask from a single platform WindowInsets. It uses the typed API
 * from API 30 and the system window insets on older versions.
 */
package unnamed;

import android.os.Build;
import android.view.WindowInsets;

/** Reads insets by type mask from the platform insets (androidx WindowInsetsCompat.Impl). */
public final class InsetsImpl {
    /**
     * The wrapped insets, kept as given and read on every getInsets call.
     */
    final WindowInsets insets;

    InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    /** The insets of the types in typeMask: 1 status bars, 2 navigation bars (as on the platform). */
    public InsetValues getInsets(int typeMask) {
        if (Build.VERSION.SDK_INT >= 30) {
            // From API 30 the mask goes straight to the platform, so any inset type bit works
            // there.
            android.graphics.Insets values = this.insets.getInsets(typeMask);
            return new InsetValues(values.left, values.top, values.right, values.bottom);
        }
        // before API 30 only the system window insets are known: status bars on top, navigation
        // bars at the bottom and sides
        boolean status = (typeMask & 1) != 0;
        boolean navigation = (typeMask & 2) != 0;
        return new InsetValues(navigation ? this.insets.getSystemWindowInsetLeft() : 0,
                status ? this.insets.getSystemWindowInsetTop() : 0,
                navigation ? this.insets.getSystemWindowInsetRight() : 0,
                navigation ? this.insets.getSystemWindowInsetBottom() : 0);
    }
}
