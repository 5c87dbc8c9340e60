/*
 * Holds a pending smooth scroll for a RecyclerView and applies it in update, either as a jump to a
 * target position or as a smoothScrollBy with the stored distances, duration and interpolator.
 */
package unnamed;

import android.util.Log;
import android.view.animation.BaseInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollAction {
    public int dx;
    public int dy;
    public int duration;
    public BaseInterpolator interpolator;
    public int targetPosition;
    public boolean changed;
    public int updateCount;

    public final void update(final RecyclerView recyclerView) {
        // A target position is used once: it is reset to -1 before the jump so the next update
        // does not jump again, and updateCount is left unchanged.
        if (this.targetPosition >= 0) {
            final int targetPosition = this.targetPosition;
            this.targetPosition = -1;
            recyclerView.jumpToPositionForSmoothScroller(targetPosition);
            this.changed = false;
            return;
        }
        if (!this.changed) {
            // An update with no pending change ends the run of consecutive changed updates.
            this.updateCount = 0;
            return;
        }
        // The interpolator check comes first, so a zero duration set together with an interpolator
        // reports the more specific message.
        if (this.interpolator != null && this.duration < 1) {
            Failures.failState("If you provide an interpolator, you must set a positive duration");
            return;
        }
        if (this.duration < 1) {
            Failures.failState("Scroll duration must be a positive number");
            return;
        }
        recyclerView.mViewFlinger.smoothScrollBy(this.dx, this.dy, this.duration, this.interpolator);
        ++this.updateCount;
        // The counter tracks consecutive changed updates, so the 11th in a row logs the error.
        if (this.updateCount > 10) {
            Log.e("RecyclerView", "Smooth Scroll action is being updated too frequently. Make sure you are not changing it unless necessary");
        }
        this.changed = false;
    }
}
