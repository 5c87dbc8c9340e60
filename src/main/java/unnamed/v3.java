package unnamed;

import android.animation.ValueAnimator;

public final class v3 implements ValueAnimator.DurationScaleChangeListener {

    public u5 a;

    /**
     * Stores each system animator duration scale change into x3's g.
     */
    @Override
    public final void onChanged(final float scale) {
        ((x3) this.a.e).g = scale;
    }
}
