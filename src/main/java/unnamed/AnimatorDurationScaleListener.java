/*
 * Platform listener for animator duration scale changes; it copies each new scale into the
 * AnimatorDurationScale it reaches through its field.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatorDurationScaleListener implements ValueAnimator.DurationScaleChangeListener {

    public RequestService a;

    /**
     * Stores each system animator duration scale change into AnimatorDurationScale's g.
     */
    @Override
    public final void onChanged(final float scale) {
        ((AnimatorDurationScale) this.a.e).g = scale;
    }
}
