/*
 * RecyclerView holder rooted at the given ViewGroup; its item field holds a FeedListItem.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class FeedItemViewHolder extends RecyclerView.ViewHolder {
    public FeedListItem item;

    public FeedItemViewHolder(ViewGroup layoutGroup) {
        super(layoutGroup);
    }
}
