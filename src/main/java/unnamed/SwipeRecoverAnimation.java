/*
 * Animates a swiped row's horizontal translation from where it currently sits to a target x, and
 * reports back to the TouchHelper that created it. Each frame moves the row and redraws the
 * helper's RecyclerView, if it has one. When the animation ends, l is set, and the helper's
 * onRecovered runs unless k was set first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A swiped row sliding out or back (ItemTouchHelper's recover animation): e the row, k set when
 * replaced by another animation, l once it has ended.
 */
public final class SwipeRecoverAnimation extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final RecyclerView.ViewHolder e;
    public boolean k;
    public boolean l;
    public final int direction;
    private final TouchHelper helper;
    private final ValueAnimator animator;

    public SwipeRecoverAnimation(TouchHelper helper, RecyclerView.ViewHolder holder, float targetX, int direction) {
        this.helper = helper;
        this.e = holder;
        this.direction = direction;
        // Starting from the row's current translation lets a row that was dropped mid-swipe
        // continue from where it is, with no jump.
        this.animator = ValueAnimator.ofFloat(holder.itemView.getTranslationX(), targetX);
        // Every recover animation lasts 250 ms, whatever the distance.
        this.animator.setDuration(250);
        this.animator.addUpdateListener(this);
        this.animator.addListener(this);
    }

    public void start() {
        this.animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.e.itemView.setTranslationX((Float) animation.getAnimatedValue());
        // The RecyclerView is invalidated on each frame so that anything it draws around the row
        // follows the moving translation.
        if (this.helper.recyclerView != null) {
            this.helper.recyclerView.invalidate();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // l is set before onRecovered is called, so the helper already sees this animation as
        // finished.
        this.l = true;
        if (!this.k) {
            this.helper.onRecovered(this);
        }
    }
}
