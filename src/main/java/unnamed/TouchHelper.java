/*
 * Swipe-to-act for RecyclerView rows. TouchListener feeds it motion events: select starts a swipe,
 * each move updates dX and a posted ScrollRunnable calls moveSelected to shift the row, and
 * release chooses between sliding out and sliding back. A SwipeRecoverAnimation then ends in
 * onRecovered, which posts the callback's action followed by a second animation that returns the
 * row to rest. onDraw lets the callback paint an icon behind every row that is currently offset.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Swipes a list's rows sideways (the role of ItemTouchHelper, swipe only): the row follows the
 * finger; released past half its width (or flung) it slides out and SnackbarTask runs the
 * callback's action for the direction (4 left, 8 right), then the row slides back.
 */
public final class TouchHelper extends RecyclerView.ItemDecoration {
    /**
     * Row views whose swipe has fired; onRecovered adds the view when the action is posted and
     * removes it when its slide-back (direction 0) finishes.
     */
    public ArrayList pendingCleanup;
    public float[] tmpPosition;
    public RecyclerView.ViewHolder selected;
    public int activePointerId;
    /**
     * 0 when idle and 1 while a row is being swiped; release resets it before animating.
     */
    public int actionState;
    /**
     * Animations still running; each one is removed again in onRecovered.
     */
    public ArrayList recoverAnimations;
    public ScrollRunnable scrollRunnable;
    public VelocityTracker velocityTracker;
    public TouchListener itemTouchListener;
    public SwipeCallback callback;
    public RecyclerView recyclerView;
    /**
     * Finger position at ACTION_DOWN; dX is always measured from initialX.
     */
    public float initialX;
    public float initialY;
    /**
     * Current horizontal offset of the selected row in pixels, positive to the right.
     */
    public float dX;
    /**
     * Touch slop in pixels, set in attachToRecyclerView; a drag must go beyond it before a swipe
     * starts.
     */
    public int slop;

    /**
     * Must run before any touch arrives, since it sets slop and hooks up both the decoration for
     * onDraw and the already-assigned itemTouchListener.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.slop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(this.itemTouchListener);
    }

    /** Starts swiping holder (action state 1 = swipe). */
    void select(RecyclerView.ViewHolder holder) {
        this.selected = holder;
        this.actionState = 1;
        this.dX = 0;
        // Keeps parent views from intercepting the rest of this gesture once a row is being
        // swiped.
        this.recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
    }

    /** ScrollRunnable 8: moves the selected row to the finger. */
    void moveSelected() {
        if (this.selected != null) {
            // Only the translation changes, so the row keeps its layout position; invalidate
            // redraws the icon behind it.
            this.selected.itemView.setTranslationX(this.dX);
            this.recyclerView.invalidate();
        }
    }

    /** The finger is up: the row slides out (a swipe) or back. */
    void release(boolean cancelled) {
        RecyclerView.ViewHolder holder = this.selected;
        // Cleared first, so a repeated call finds no holder and returns early.
        this.selected = null;
        this.actionState = 0;
        if (holder == null) {
            return;
        }
        int width = holder.itemView.getWidth();
        float velocity = 0;
        if (this.velocityTracker != null) {
            // A unit of 1000 gives velocity in pixels per second.
            this.velocityTracker.computeCurrentVelocity(1000);
            velocity = this.velocityTracker.getXVelocity();
        }
        // The fling threshold is 120 dp per second in pixels, for example 360 px/s at density 3.
        float escape = 120 * holder.itemView.getResources().getDisplayMetrics().density;
        // A swipe needs a non-zero offset plus either half the row width or a fast fling in the
        // same direction. With width 1000, dX -600 swipes left. dX -100 at -500 px/s (density 3)
        // also swipes, but at +500 px/s it does not.
        boolean swiped = !cancelled && this.dX != 0
                && (Math.abs(this.dX) >= width / 2f || (Math.abs(velocity) >= escape && Math.signum(velocity) == Math.signum(this.dX)));
        // 8 means right and 4 means left, the same bits TouchListener tests against
        // swipeDirections.
        int direction = swiped ? (this.dX > 0 ? 8 : 4) : 0;
        // The target offset is a full row width off-screen in the drag's direction, or 0 to slide
        // back.
        SwipeRecoverAnimation animation = new SwipeRecoverAnimation(this, holder, swiped ? Math.signum(this.dX) * width : 0, direction);
        this.recoverAnimations.add(animation);
        animation.start();
    }

    /** SwipeRecoverAnimation ended: a swipe is dispatched (SnackbarTask), then the row slides back. */
    void onRecovered(SwipeRecoverAnimation animation) {
        this.recoverAnimations.remove(animation);
        // A slide-back, or a release that did not swipe, stops here; only a non-zero direction
        // goes on to the action.
        if (animation.direction == 0) {
            this.pendingCleanup.remove(animation.e.itemView);
            return;
        }
        this.pendingCleanup.add(animation.e.itemView);
        // The action runs in a posted task that carries the animation, this helper and the
        // direction as its style.
        SnackbarTask task = new SnackbarTask(1);
        task.target = animation;
        task.owner = this;
        task.style = animation.direction;
        this.recyclerView.post(task);
        // Posted after the action task on the same looper, so the slide-back starts only after the
        // action has run.
        this.recyclerView.post(() -> {
            SwipeRecoverAnimation back = new SwipeRecoverAnimation(this, animation.e, 0, 0);
            this.recoverAnimations.add(back);
            back.start();
        });
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Only offset rows get an icon; rows at rest draw nothing.
            if (child.getTranslationX() != 0) {
                this.callback.drawIcon(c, child);
            }
        }
    }
}
