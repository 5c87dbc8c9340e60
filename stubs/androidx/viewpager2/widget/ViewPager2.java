// Stand-in for androidx.viewpager2.widget.ViewPager2: shows one page of its adapter at a time;
// a horizontal swipe (while user input is enabled) or setCurrentItem turns the page.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class ViewPager2 extends FrameLayout {
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showPage();
        }
    };
    private final int touchSlop;
    private RecyclerView.Adapter adapter;
    private RecyclerView.ViewHolder page;
    private int currentItem;
    private boolean userInputEnabled = true;
    private float downX;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(this.observer);
        }
        this.adapter = adapter;
        this.page = null;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.observer);
        }
        // Like the real pager, pages bind at layout, so a setCurrentItem before it binds only that page.
        removeAllViews();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0 && this.adapter != null) {
            showPage();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public RecyclerView.Adapter getAdapter() {
        return this.adapter;
    }

    public int getCurrentItem() {
        return this.currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (this.adapter == null || this.adapter.getItemCount() == 0) {
            return;
        }
        // The smoothScroll argument is ignored and the page switches at once, where the library
        // animates the turn when it is true.
        this.currentItem = Math.max(0, Math.min(item, this.adapter.getItemCount() - 1));
        if (getChildCount() > 0) {
            showPage();
        }
    }

    /**
     * This is always true, as nothing changes the flag, where the library's setUserInputEnabled
     * can turn swipes off.
     */
    public boolean isUserInputEnabled() {
        return this.userInputEnabled;
    }

    @SuppressWarnings("unchecked")
    private void showPage() {
        removeAllViews();
        int count = this.adapter == null ? 0 : this.adapter.getItemCount();
        if (count == 0) {
            return;
        }
        this.currentItem = Math.min(this.currentItem, count - 1);
        int type = this.adapter.getItemViewType(this.currentItem);
        if (this.page == null || this.page.getItemViewType() != type) {
            this.page = this.adapter.onCreateViewHolder(this, type);
        }
        this.adapter.onBindViewHolder(this.page, this.currentItem);
        addView(this.page.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
        }
        // Only horizontal swipes turn pages here, where the library can also be set to vertical
        // orientation.
        return this.userInputEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - this.downX) > this.touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && this.userInputEnabled) {
            float dx = event.getX() - this.downX;
            if (Math.abs(dx) > this.touchSlop) {
                setCurrentItem(this.currentItem + (dx < 0 ? 1 : -1), true);
            }
        }
        return true;
    }
}
