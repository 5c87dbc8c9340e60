// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout: a frame around a list that
// asks for a refresh when the list, already at its top, is pulled down far enough, and shows a
// progress spinner while refreshing.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ProgressBar spinner;
    private final int pullDistance;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;
    private boolean pulling;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pullDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        this.spinner = new ProgressBar(context);
        this.spinner.setVisibility(View.GONE);
        addView(this.spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        this.spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        this.spinner.bringToFront();
    }

    private boolean targetAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != this.spinner && child.canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.downY = event.getY();
            this.pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !this.refreshing
                && event.getY() - this.downY > this.pullDistance / 4f && targetAtTop()) {
            // Nothing moves while pulling here, where the library drags its spinner down with the
            // finger.
            this.pulling = true;
        }
        return this.pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && this.pulling) {
            this.pulling = false;
            if (event.getY() - this.downY >= this.pullDistance) {
                setRefreshing(true);
                if (this.listener != null) {
                    this.listener.onRefresh();
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            this.pulling = false;
        }
        return true;
    }
}
