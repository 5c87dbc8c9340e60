package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.lang.ref.WeakReference;

/** An animation of a view's properties (ViewPropertyAnimatorCompat). */
public final class xj1 {
    public final WeakReference<View> view;

    public xj1(View view) {
        this.view = new WeakReference<>(view);
    }

    private ViewPropertyAnimator animator() {
        View v = this.view.get();
        return v != null ? v.animate() : null;
    }

    /** Animates the alpha to value. */
    public xj1 a(float value) {
        ViewPropertyAnimator animator = animator();
        if (animator != null) {
            animator.alpha(value);
        }
        return this;
    }

    /** Cancels the animation. */
    public void b() {
        ViewPropertyAnimator animator = animator();
        if (animator != null) {
            animator.cancel();
        }
    }

    /** Sets (or with null clears) the listener. */
    public xj1 d(Animator.AnimatorListener listener) {
        ViewPropertyAnimator animator = animator();
        if (animator != null) {
            animator.setListener(listener);
        }
        return this;
    }
}
