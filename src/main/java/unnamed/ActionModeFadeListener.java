/*
 * Animator listener for a fade. At the start it makes the view reached through b visible; at the
 * end it sets that view fully opaque and clears the delegate's w.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listens to the fade-in of an action-mode bar (kind 0, b the runnable that started it): the bar
 * is shown as the fade starts and left opaque when it ends.
 */
public final class ActionModeFadeListener extends AnimatorListenerAdapter {
    public final int kind;
    /**
     * b must be set before the animation starts, since both callbacks dereference it.
     */
    public CompatDelegateTask b;

    public ActionModeFadeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.b.d.t.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CompatActivityDelegate delegate = this.b.d;
        delegate.t.setAlpha(1.0f);
        // The listener is detached before w is dropped, so it is not called again. The null check
        // covers the case where w was already cleared.
        if (delegate.w != null) {
            delegate.w.setListener(null);
        }
        delegate.w = null;
    }
}
