/*
 * Shows tags as rows in the feed row layout, with its url line hidden. Click handlers are
 * installed once per holder, and find their tag through the view's tag, which bindHolder sets on
 * every bind. A tap opens EntriesFragment filtered by the tag's id; a long press asks TagsFragment
 * to rename it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.obtevia.nightly.R;

/** The tags list: a row per TagEntity; a tap opens its feeds' entries, a long press renames the tag. */
public final class TagsAdapter extends DiffListAdapter {
    private final TagsFragment fragment;

    public TagsAdapter(TagsFragment fragment) {
        super(new ItemDiffCallback(0));
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        // The feed row layout is reused; its url view is hidden in bindHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_feed, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The listeners read the TagEntity from the view's tag at tap time, so a recycled row
        // always acts on the tag it currently shows.
        view.setOnClickListener(v -> EntriesFragment.open(this.fragment, EntriesFilter.tag(((TagEntity) v.getTag()).id)));
        view.setOnLongClickListener(v -> {
            this.fragment.showRenameDialog((TagEntity) v.getTag());
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        return holder;
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        TagEntity tag = (TagEntity) this.differ.currentList.get(position);
        holder.itemView.setTag(tag);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(tag.name);
        // Set on every bind, because a tag has no url line to show.
        holder.itemView.findViewById(R.id.url).setVisibility(View.GONE);
    }
}
