/*
 * Feeds touch events to TouchHelper and keeps all gesture state in the helper's fields. While no
 * row is selected, onInterceptTouchEvent only tracks the gesture, and it selects a row once a drag
 * is clearly horizontal. Returning true then sends the rest of the gesture to onTouchEvent, which
 * updates the offset and releases the row on up or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The swipe helper's touch listener: takes over a horizontal drag that starts on a row. */
public final class TouchListener implements RecyclerView.OnItemTouchListener {
    public TouchHelper helper;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        TouchHelper h = this.helper;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                h.activePointerId = e.getPointerId(0);
                h.initialX = e.getX();
                h.initialY = e.getY();
                // Any tracker left from an earlier gesture is recycled before a fresh one is
                // obtained, so velocities from two gestures never mix.
                if (h.velocityTracker != null) {
                    h.velocityTracker.recycle();
                }
                h.velocityTracker = VelocityTracker.obtain();
                h.velocityTracker.addMovement(e);
                break;
            case MotionEvent.ACTION_MOVE:
                if (h.velocityTracker != null) {
                    h.velocityTracker.addMovement(e);
                }
                float dx = e.getX() - h.initialX;
                float dy = e.getY() - h.initialY;
                // A swipe starts only when no row is selected, the drag passes slop and is more
                // horizontal than vertical, and the callback allows that direction. For example,
                // dx 30 and dy 10 with slop 24 moving right needs bit 8.
                if (h.selected == null && Math.abs(dx) > h.slop && Math.abs(dx) > Math.abs(dy)
                        && (h.callback.swipeDirections & (dx > 0 ? 8 : 4)) != 0) {
                    // The row is found at the down position, not the current one, so the row first
                    // touched is the one that moves.
                    View child = rv.findChildViewUnder(h.initialX, h.initialY);
                    if (child != null) {
                        h.select(rv.getChildViewHolder(child));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                h.activePointerId = -1;
                break;
            default:
                break;
        }
        // True once a row is selected, which makes RecyclerView send later events to onTouchEvent.
        return h.selected != null;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        TouchHelper h = this.helper;
        if (h.velocityTracker != null) {
            h.velocityTracker.addMovement(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The move is applied on the next animation frame through scrollRunnable, not at
                // once.
                h.dX = e.getX() - h.initialX;
                rv.postOnAnimation(h.scrollRunnable);
                break;
            case MotionEvent.ACTION_UP:
                h.dX = e.getX() - h.initialX;
                // The final offset is applied now, because a pending frame would run after release
                // has cleared selected and would move nothing.
                h.moveSelected();
                h.release(false);
                h.activePointerId = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel always releases as not swiped, so the row slides back.
                h.release(true);
                h.activePointerId = -1;
                break;
            default:
                break;
        }
    }
}
