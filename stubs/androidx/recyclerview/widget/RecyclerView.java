// Stand-in for androidx.recyclerview.widget.RecyclerView: a list that lays out its adapter's items
// through its layout manager, recycles their holders by view type and scrolls by drag, fling or
// smooth scroll.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final SparseArray<ArrayList<ViewHolder>> mRecycledViews = new SparseArray<>();
    private final ArrayList<ViewHolder> mAttachedHolders = new ArrayList<>();
    private final WeakHashMap<View, ViewHolder> mHolderOfView = new WeakHashMap<>();
    private final State mState = new State();
    private boolean mHasFixedSize;
    private ItemAnimator mItemAnimator;
    public final ViewFlinger mViewFlinger = new ViewFlinger();

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            for (ViewHolder holder : mAttachedHolders) {
                holder.mInvalid = true;
            }
            requestLayout();
        }
    };

    private float mLastTouchY;
    private boolean mDragging;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Offsets items and draws decorations around them. */
    public abstract static class ItemDecoration {
        public void onDraw(android.graphics.Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
        public int getItemCount() {
            // This always gives 0 here, where the library's State reports the adapter's item count
            // for the current layout.
            return 0;
        }
    }

    /** Reports whether item animations are running; this stand-in animates nothing. */
    public abstract static class ItemAnimator {
        public abstract boolean isRunning();
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Every range callback falls back to onChanged here, where the library's defaults do
            // nothing. Any notify call therefore invalidates and rebinds every shown item, and
            // nothing is animated.
            onChanged();
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount);
            }
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }

    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        boolean mInvalid;
        public Adapter mBindingAdapter;
        public RecyclerView mOwnerRecyclerView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAbsoluteAdapterPosition() {
            // This returns the bound position even after a data change has marked the holder
            // invalid, where the library gives NO_POSITION until the next layout.
            return mOwnerRecyclerView == null ? NO_POSITION : mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

    }

    /** Places the adapter's items in the list. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        abstract void layoutChildren(RecyclerView recyclerView);

        abstract void scrollVerticallyBy(int dy);

        abstract void scrollToPosition(int position);

        abstract boolean isAtTop();
    }

    /** Runs smooth scrolls and flings frame by frame. */
    public final class ViewFlinger implements Runnable {
        private final OverScroller mScroller = new OverScroller(getContext());
        private int mLastY;

        /**
         * The interpolator is ignored, unlike the library, which animates with it. Only the
         * vertical part of the distance ever scrolls, because run reads only the Y position.
         */
        public void smoothScrollBy(int dx, int dy, int duration, Interpolator interpolator) {
            mScroller.forceFinished(true);
            mLastY = 0;
            mScroller.startScroll(0, 0, dx, dy, duration);
            postOnAnimation(this);
        }

        void fling(int velocityY) {
            mScroller.forceFinished(true);
            mLastY = 0;
            mScroller.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
            postOnAnimation(this);
        }

        void stop() {
            mScroller.forceFinished(true);
            removeCallbacks(this);
        }

        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                int y = mScroller.getCurrY();
                scrollBy(0, y - mLastY);
                mLastY = y;
                postOnAnimation(this);
            }
        }
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        removeAllHolders();
        mRecycledViews.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        removeAllHolders();
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // The flag is only stored here, where the library uses it to skip a full relayout when the
        // adapter's contents change.
        mHasFixedSize = hasFixedSize;
    }

    public ItemAnimator getItemAnimator() {
        // This is always null, as nothing sets the field, where the library's list starts with a
        // DefaultItemAnimator.
        return mItemAnimator;
    }

    public void scrollToPosition(int position) {
        mViewFlinger.stop();
        if (mLayout != null) {
            mLayout.scrollToPosition(position);
            requestLayout();
        }
    }

    /** Jumps to the position a smooth scroller is heading for. */
    public void jumpToPositionForSmoothScroller(int position) {
        scrollToPosition(position);
    }

    /** The holder's position in this list's adapter, or NO_POSITION. */
    public int getAdapterPositionInRecyclerView(ViewHolder holder) {
        if (holder.mOwnerRecyclerView != this || holder.mInvalid) {
            return NO_POSITION;
        }
        return holder.mPosition;
    }

    /** The adapter position of an item view of this list (also while it is being laid out). */
    public int getChildAdapterPosition(View child) {
        ViewHolder holder = mHolderOfView.get(child);
        return holder == null ? NO_POSITION : getAdapterPositionInRecyclerView(holder);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (mLayout == null || mAdapter == null) {
            return false;
        }
        if (direction < 0) {
            return !mLayout.isAtTop();
        }
        int count = getChildCount();
        return count > 0 && (mAttachedHolders.get(count - 1).mPosition < mAdapter.getItemCount() - 1
                || getChildAt(count - 1).getBottom() > getHeight() - getPaddingBottom());
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout != null && y != 0) {
            mLayout.scrollVerticallyBy(y);
            layoutChildrenNow();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            // wrap_content: as tall as the items, within the offered height
            int total = getPaddingTop() + getPaddingBottom();
            int count = mAdapter == null || mLayout == null ? 0 : mAdapter.getItemCount();
            for (int i = 0; i < count && (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED || total < height); i++) {
                ViewHolder holder = obtainViewHolder(i, width);
                total += measuredItemHeight(holder);
                recycleViewHolder(holder);
            }
            height = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? total : Math.min(total, height);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildrenNow();
    }

    private void layoutChildrenNow() {
        if (mAdapter == null || mLayout == null) {
            removeAllHolders();
            return;
        }
        mLayout.layoutChildren(this);
    }

    private void removeAllHolders() {
        for (ViewHolder holder : new ArrayList<>(mAttachedHolders)) {
            recycleViewHolder(holder);
        }
        mAttachedHolders.clear();
        removeAllViewsInLayout();
    }

    // Holders currently shown, detached so the layout manager can take them back by position.
    ArrayList<ViewHolder> scrapAttachedHolders() {
        ArrayList<ViewHolder> scrap = new ArrayList<>(mAttachedHolders);
        mAttachedHolders.clear();
        removeAllViewsInLayout();
        return scrap;
    }

    ViewHolder takeScrap(ArrayList<ViewHolder> scrap, int position) {
        for (int i = 0; i < scrap.size(); i++) {
            ViewHolder holder = scrap.get(i);
            if (holder.mPosition == position && !holder.mInvalid
                    && holder.mItemViewType == mAdapter.getItemViewType(position)) {
                scrap.remove(i);
                return holder;
            }
        }
        return null;
    }

    /** A holder bound to the position: a recycled one of its view type when there is one. */
    ViewHolder obtainViewHolder(int position, int width) {
        int type = mAdapter.getItemViewType(position);
        ArrayList<ViewHolder> pool = mRecycledViews.get(type);
        ViewHolder holder;
        if (pool != null && !pool.isEmpty()) {
            holder = pool.remove(pool.size() - 1);
        } else {
            holder = mAdapter.onCreateViewHolder(this, type);
            holder.mItemViewType = type;
            mHolderOfView.put(holder.itemView, holder);
        }
        bindViewHolder(holder, position);
        measureItem(holder, width);
        return holder;
    }

    void bindViewHolder(ViewHolder holder, int position) {
        holder.mPosition = position;
        holder.mInvalid = false;
        holder.mBindingAdapter = mAdapter;
        holder.mOwnerRecyclerView = this;
        mAdapter.onBindViewHolder(holder, position);
    }

    void recycleViewHolder(ViewHolder holder) {
        holder.mPosition = NO_POSITION;
        holder.mOwnerRecyclerView = null;
        holder.mBindingAdapter = null;
        ArrayList<ViewHolder> pool = mRecycledViews.get(holder.mItemViewType);
        if (pool == null) {
            pool = new ArrayList<>();
            mRecycledViews.put(holder.mItemViewType, pool);
        }
        // Pools grow without limit here, where the library's pool keeps at most five holders per
        // view type by default.
        pool.add(holder);
    }

    private final Rect mTmpRect = new Rect();

    private Rect itemOffsets(ViewHolder holder) {
        Rect total = new Rect();
        for (ItemDecoration decor : mItemDecorations) {
            decor.getItemOffsets(mTmpRect, holder.itemView, this, mState);
            total.left += mTmpRect.left;
            total.top += mTmpRect.top;
            total.right += mTmpRect.right;
            total.bottom += mTmpRect.bottom;
        }
        return total;
    }

    void measureItem(ViewHolder holder, int width) {
        View view = holder.itemView;
        LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
        }
        Rect insets = itemOffsets(holder);
        int margins = 0;
        if (lp instanceof MarginLayoutParams) {
            MarginLayoutParams mlp = (MarginLayoutParams) lp;
            margins = mlp.leftMargin + mlp.rightMargin;
        }
        int available = Math.max(0, width - getPaddingLeft() - getPaddingRight() - insets.left - insets.right - margins);
        int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : lp.width == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
        int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    /** Height the item takes in the list, with its decoration offsets and margins. */
    int measuredItemHeight(ViewHolder holder) {
        Rect insets = itemOffsets(holder);
        int margins = 0;
        if (holder.itemView.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams mlp = (MarginLayoutParams) holder.itemView.getLayoutParams();
            margins = mlp.topMargin + mlp.bottomMargin;
        }
        return holder.itemView.getMeasuredHeight() + insets.top + insets.bottom + margins;
    }

    /** Adds the holder's view with its top edge (decorations and margins included) at top. */
    void addAndLayout(ViewHolder holder, int top) {
        Rect insets = itemOffsets(holder);
        View view = holder.itemView;
        int left = getPaddingLeft() + insets.left;
        int y = top + insets.top;
        if (view.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams mlp = (MarginLayoutParams) view.getLayoutParams();
            left += mlp.leftMargin;
            y += mlp.topMargin;
        }
        addViewInLayout(view, -1, view.getLayoutParams(), true);
        view.layout(left, y, left + view.getMeasuredWidth(), y + view.getMeasuredHeight());
        mAttachedHolders.add(holder);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        mActiveTouchListener = null;
        for (OnItemTouchListener listener : mOnItemTouchListeners) {
            if (listener.onInterceptTouchEvent(this, event)) {
                mActiveTouchListener = listener;
                return true;
            }
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastTouchY = event.getY();
            mDragging = false;
            mViewFlinger.stop();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getY() - mLastTouchY) > mTouchSlop) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mActiveTouchListener != null) {
            mActiveTouchListener.onTouchEvent(this, event);
            return true;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchY = event.getY();
                mViewFlinger.stop();
                return true;
            // Only vertical drags scroll here, with no nested scrolling or edge glow as in the
            // library.
            case MotionEvent.ACTION_MOVE: {
                int dy = (int) (mLastTouchY - event.getY());
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    scrollBy(0, dy);
                    mLastTouchY = event.getY();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000);
                if (mDragging) {
                    // No minimum or maximum fling velocity is applied, unlike the library, which
                    // ignores slow flings and caps fast ones.
                    mViewFlinger.fling((int) -mVelocityTracker.getYVelocity());
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        return new MarginLayoutParams(lp);
    }

    private final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    private OnItemTouchListener mActiveTouchListener;

    /** Sees touches before the list scrolls; one that intercepts gets the rest of the gesture. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.add(listener);
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            // Only the horizontal translation shifts the bounds here, where the library offsets
            // them by translationY as well.
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx && y >= child.getTop() && y <= child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    public ViewHolder getChildViewHolder(View child) {
        // This looks up any view this list ever created, attached or not, and gives null for any
        // other view. The library throws IllegalArgumentException for a view whose parent is
        // another view.
        return mHolderOfView.get(child);
    }

    /** Decorations draw under the items (ItemDecoration.onDraw). */
    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDraw(canvas, this, mState);
        }
        super.dispatchDraw(canvas);
    }
}
