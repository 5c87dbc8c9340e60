/*
 * Wraps one WindowInsets value, which may be null.
 */
package unnamed;

import android.view.WindowInsets;

/** The window insets a SessionState starts from. */
public final class SessionConfig {
    public final WindowInsets insets;

    public SessionConfig(WindowInsets insets) {
        this.insets = insets;
    }
}
