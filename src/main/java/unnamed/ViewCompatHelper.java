/*
 * Static adapters between the platform View API and compat wrappers. Insets pass through
 * WindowInsetsCompat in both directions, and an accessibility delegate is installed through its
 * bridge object.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

/** View helpers (the role of androidx ViewCompat). */
public final class ViewCompatHelper {
    /** Views with pending property animations (androidx keeps its animator map here). */
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewCompatHelper() {
    }

    /**
     * Routes the view's window insets through listener; null removes it. The insets are
     * dispatched again at once when the view is attached.
     */
    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        // A null listener clears the platform listener and skips any new inset request.
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        // Each dispatch wraps the platform insets, lets the listener return a compat result, and
        // unwraps that result for the platform.
        view.setOnApplyWindowInsetsListener((View v, WindowInsets insets) ->
                listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).toWindowInsets());
        // A detached view receives insets anyway when it is attached, so only an attached view
        // needs the explicit request.
        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
        }
    }

    /** Hands the view's accessibility calls to delegate (null removes it). */
    public static void setAccessibilityDelegate(View view, AccessibilityDelegateCompat delegate) {
        // The platform view receives the delegate's bridge object; a null delegate clears any
        // earlier one.
        view.setAccessibilityDelegate(delegate == null ? null : delegate.bridge);
    }
}
