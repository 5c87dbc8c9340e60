package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/** Keeps a snackbar (c) above its anchor view (d) while the anchor's layout changes. */
public final class ga implements ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {
    public WeakReference<a31> c;
    public WeakReference<View> d;

    @Override
    public void onGlobalLayout() {
        a31 bar = this.c.get();
        if (bar != null) {
            bar.updateMargins();
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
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
