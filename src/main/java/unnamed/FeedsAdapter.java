/*
 * Binds FeedListItem rows from the differ's current list into list_item_feed rows. Click handlers
 * are attached once per holder in createHolder and read holder.item only when fired. bindHolder
 * replaces that item on each bind, so a recycled row always acts on the item it currently shows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.obtevia.nightly.R;

/** The feeds list: a row per FeedListItem (title and URL); a tap opens its entries, a long press the feed's menu. */
public final class FeedsAdapter extends DiffListAdapter {
    private final FeedsFragment fragment;

    public FeedsAdapter(FeedsFragment fragment) {
        super(new ItemDiffCallback(0));
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        FeedItemViewHolder holder = new FeedItemViewHolder(
                (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_feed, parent, false));
        // Opens EntriesFragment filtered to this row's feed id.
        holder.itemView.setOnClickListener(v -> EntriesFragment.open(this.fragment, EntriesFilter.feed(holder.item.id)));
        holder.itemView.setOnLongClickListener(v -> {
            this.fragment.showFeedMenu(holder.item);
            // Returning true consumes the long press, so it is not also handled as a click.
            return true;
        });
        return holder;
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        FeedItemViewHolder row = (FeedItemViewHolder) holder;
        // The cast assumes every element of the current list is a FeedListItem.
        row.item = (FeedListItem) this.differ.currentList.get(position);
        ((TextView) row.itemView.findViewById(R.id.title)).setText(row.item.title);
        ((TextView) row.itemView.findViewById(R.id.url)).setText(row.item.url);
    }
}
