/*
 * One callback: a view and its insets go in, and the remaining insets come out.
 */
package unnamed;

import android.view.View;

/** Applies window insets to a view and returns the insets to pass on. */
public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
