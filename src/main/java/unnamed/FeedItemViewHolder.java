package unnamed;

import android.view.ViewGroup;

public final class FeedItemViewHolder extends BaseViewHolder {
    /**
     * Null until assigned; the constructor leaves it unset.
     */
    public FeedListItem item;

    public FeedItemViewHolder(ViewGroup layoutGroup) {
        super(layoutGroup);
    }
}
