// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: lays the list's items out top to
// bottom from a first position and its pixel offset, binding only the items that show.
package androidx.recyclerview.widget;

import android.content.Context;

import java.util.ArrayList;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    private int mFirstPosition;
    // top of the first item relative to the list's top padding; zero or less
    private int mFirstOffset;

    public LinearLayoutManager() {
    }

    public LinearLayoutManager(Context context) {
    }

    @Override
    void scrollVerticallyBy(int dy) {
        mFirstOffset -= dy;
    }

    @Override
    void scrollToPosition(int position) {
        // This always puts the item at the top with no offset, where the library's manager scrolls
        // only as far as needed to show it.
        mFirstPosition = Math.max(0, position);
        mFirstOffset = 0;
    }

    @Override
    boolean isAtTop() {
        return mFirstPosition == 0 && mFirstOffset >= 0;
    }

    @Override
    void layoutChildren(RecyclerView rv) {
        ArrayList<RecyclerView.ViewHolder> scrap = rv.scrapAttachedHolders();
        int count = rv.getAdapter().getItemCount();
        int width = rv.getWidth();
        int top = rv.getPaddingTop();
        int bottom = rv.getHeight() - rv.getPaddingBottom();
        if (count == 0) {
            mFirstPosition = 0;
            mFirstOffset = 0;
        } else {
            mFirstPosition = Math.min(mFirstPosition, count - 1);
            fill(rv, scrap, count, width, top, bottom);
        }
        for (RecyclerView.ViewHolder holder : scrap) {
            rv.recycleViewHolder(holder);
        }
    }

    private void fill(RecyclerView rv, ArrayList<RecyclerView.ViewHolder> scrap, int count, int width, int top, int bottom) {
        for (int pass = 0; pass < 2; pass++) {
            // Moves the first position back while there is room above it.
            while (mFirstOffset > 0 && mFirstPosition > 0) {
                RecyclerView.ViewHolder holder = obtain(rv, scrap, mFirstPosition - 1, width);
                mFirstPosition--;
                mFirstOffset -= rv.measuredItemHeight(holder);
                scrap.add(holder);
            }
            if (mFirstPosition == 0 && mFirstOffset > 0) {
                mFirstOffset = 0;
            }
            ArrayList<RecyclerView.ViewHolder> laid = new ArrayList<>();
            ArrayList<Integer> tops = new ArrayList<>();
            int y = top + mFirstOffset;
            int position = mFirstPosition;
            while (position < count && y < bottom) {
                RecyclerView.ViewHolder holder = obtain(rv, scrap, position, width);
                int height = rv.measuredItemHeight(holder);
                if (y + height <= top && position < count - 1) {
                    // scrolled out above: the next item becomes the first
                    mFirstPosition = position + 1;
                    mFirstOffset = y + height - top;
                    rv.recycleViewHolder(holder);
                } else {
                    laid.add(holder);
                    tops.add(y);
                }
                y += height;
                position++;
            }
            int gap = bottom - y;
            boolean canMoveDown = mFirstPosition > 0 || mFirstOffset < 0;
            if (pass == 0 && position == count && gap > 0 && canMoveDown) {
                // The last item ends above the bottom: move everything down and fill again.
                mFirstOffset += gap;
                scrap.addAll(laid);
                continue;
            }
            for (int i = 0; i < laid.size(); i++) {
                rv.addAndLayout(laid.get(i), tops.get(i));
            }
            return;
        }
    }

    private RecyclerView.ViewHolder obtain(RecyclerView rv, ArrayList<RecyclerView.ViewHolder> scrap, int position, int width) {
        RecyclerView.ViewHolder holder = rv.takeScrap(scrap, position);
        if (holder == null) {
            return rv.obtainViewHolder(position, width);
        }
        rv.measureItem(holder, width);
        return holder;
    }
}
