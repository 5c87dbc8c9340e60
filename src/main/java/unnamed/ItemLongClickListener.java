package unnamed;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public FeedListHost host;
    public FeedItem item;

    /**
     * host must be set first. Returning true consumes the long click.
     */
    @Override
    public final boolean onLongClick(View view) {
        FeedListHost host = this.host;
        FeedItem item = this.item;
        host.adapter.i(item);
        return true;
    }
}
