/*
 * Keeps a view's transition alpha and layer type in order around a fade. The start may switch the
 * view to a hardware layer, and the end undoes that and, unless z is set, resets alpha to 1.
 * Pausing records the current alpha in a view tag, and resuming clears it. view must be set before
 * the animation and pause callbacks run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.transition.Transition;
import android.view.View;

import org.obtevia.nightly.R;

public final class TransitionAlphaListener extends AnimatorListenerAdapter implements TransitionListener {
    public boolean layerChanged;
    public View view;

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        ViewUtilsImpl impl = ViewUtils.IMPL;
        // A cancelled animation leaves the view fully opaque.
        this.view.setTransitionAlpha(1.0f);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        onAnimationEnd(animator, false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        View view = this.view;
        // Only a view with overlapping content and no layer (type 0, none) gets a hardware layer
        // (type 2); layerChanged records this so the end restores type 0.
        if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
            this.layerChanged = true;
            view.setLayerType(2, null);
        }
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
    }

    @Override
    public final void onTransitionPause() {
        View view = this.view;
        float transitionAlpha = 0.0f;
        // A view that is not VISIBLE (0) records alpha 0.
        if (view.getVisibility() == 0) {
            ViewUtilsImpl impl = ViewUtils.IMPL;
            transitionAlpha = view.getTransitionAlpha();
        }
        view.setTag(R.id.transition_pause_alpha, Float.valueOf(transitionAlpha));
    }

    @Override
    public final void onTransitionRefresh(Transition transition) {
    }

    @Override
    public final void onTransitionResume() {
        this.view.setTag(R.id.transition_pause_alpha, null);
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator, boolean z) {
        View view = this.view;
        if (this.layerChanged) {
            view.setLayerType(0, null);
        }
        // The layer is restored before this check, so it is reset even when z skips the alpha
        // reset.
        if (z) {
            return;
        }
        ViewUtilsImpl impl = ViewUtils.IMPL;
        view.setTransitionAlpha(1.0f);
    }
}
