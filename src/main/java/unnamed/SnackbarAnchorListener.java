/*
 * Follows an anchor view so the snackbar's margin is recomputed on every layout pass of the
 * anchor's window.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/** Keeps a snackbar (c) above its anchor view (d) while the anchor's layout changes. */
public final class SnackbarAnchorListener implements ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {
    /**
     * Both references are weak, so the listener never keeps the bar or the anchor alive.
     */
    public WeakReference<Snackbar> c;
    public WeakReference<View> d;

    @Override
    public void onGlobalLayout() {
        Snackbar bar = this.c.get();
        if (bar != null) {
            bar.updateMargins();
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // The layout listener is registered only while the anchor is attached, and detaching
        // removes it.
        v.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /** Stops following the anchor. */
    public void a() {
        View anchor = this.d.get();
        if (anchor != null) {
            anchor.removeOnAttachStateChangeListener(this);
            anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
