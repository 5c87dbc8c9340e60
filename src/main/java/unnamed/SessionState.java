/*
 * Wraps a platform WindowInsets.Builder. Insets are set per type mask, and build wraps the result
 * in a SessionConfig that a new SessionState can start from.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

/**
 * Builds window insets (the role of WindowInsetsCompat.BuilderImpl): empty, or starting from a
 * SessionConfig's insets.
 */
public class SessionState {
    public final WindowInsets.Builder builder;

    public SessionState() {
        this.builder = new WindowInsets.Builder();
    }

    public SessionState(SessionConfig config) {
        // A config with null insets gets an empty builder, the same as the no-argument
        // constructor.
        this.builder = config.insets != null ? new WindowInsets.Builder(config.insets) : new WindowInsets.Builder();
    }

    public void setInsets(int typeMask, Insets insets) {
        this.builder.setInsets(typeMask, insets);
    }

    public SessionConfig build() {
        return new SessionConfig(this.builder.build());
    }
}
