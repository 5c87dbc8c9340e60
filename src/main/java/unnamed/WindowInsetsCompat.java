/*
 * Wraps platform WindowInsets in an InsetsImpl at construction. toWindowInsets returns that impl's
 * insets field, so the round trip gives back whatever InsetsImpl stored.
 */
package unnamed;

import android.view.WindowInsets;

/**
 * The window insets handed to an OnApplyWindowInsetsListener (the role of androidx
 * WindowInsetsCompat); impl reads the insets of a type mask (1 status bars, 2 navigation bars).
 */
public final class WindowInsetsCompat {
    public final InsetsImpl impl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }

    public WindowInsets toWindowInsets() {
        return this.impl.insets;
    }
}
