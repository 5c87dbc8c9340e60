/*
 * Backs a RecyclerView adapter with a Differ that owns the item list: getItemCount reads the
 * differ's current list, and submitList replaces that list and sends the adapter exact removed,
 * inserted and changed notifications instead of a full refresh. Subclasses only create and bind
 * holders, and the view type is ignored, so every row uses one kind of holder. The current list is
 * a private unmodifiable copy, so later edits to a submitted list never reach the adapter.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list adapter over an immutable list of items (the role of androidx ListAdapter): a submitted
 * list replaces the current one, and the adapter reports only what changed, as the callback tells
 * items and contents apart.
 */
public abstract class DiffListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Differ differ;

    public DiffListAdapter(ItemDiffCallback callback) {
        this.differ = new Differ(this, callback);
    }

    public abstract RecyclerView.ViewHolder createHolder(ViewGroup parent);

    public abstract void bindHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return this.differ.currentList.size();
    }

    public void submitList(List list) {
        this.differ.submitList(list, null);
    }

    /** Holds the current list and reports each change to the adapter (AsyncListDiffer's role). */
    public static final class Differ {
        private final RecyclerView.Adapter adapter;
        private final ItemDiffCallback callback;
        public List currentList = Collections.emptyList();

        Differ(RecyclerView.Adapter adapter, ItemDiffCallback callback) {
            this.adapter = adapter;
            this.callback = callback;
        }

        /**
         * Makes list the current list and runs commitCallback once the adapter has been told.
         * Items kept at the head and tail are matched by identity and rebound only when their
         * contents changed; the part between is reported as removed and inserted.
         */
        public void submitList(List list, Runnable commitCallback) {
            List old = this.currentList;
            // A null list counts as empty; any other list is copied, so the caller cannot change
            // what the adapter counts.
            List next = list == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList(list));
            // Passing back the current list object changes nothing but still runs commitCallback;
            // any other list is diffed, even one with the same items.
            if (list != old) {
                this.currentList = next;
                int head = 0;
                int max = Math.min(old.size(), next.size());
                while (head < max && this.callback.areItemsTheSame(old.get(head), next.get(head))) {
                    head++;
                }
                int tail = 0;
                // Tail matching is capped at max - head so the head and tail never overlap on the
                // shorter list.
                while (tail < max - head && this.callback.areItemsTheSame(old.get(old.size() - 1 - tail), next.get(next.size() - 1 - tail))) {
                    tail++;
                }
                // Example: old A B C D and next A X D give head 1 and tail 1, so 2 items are
                // removed and 1 inserted, both at position 1.
                int removed = old.size() - head - tail;
                int inserted = next.size() - head - tail;
                if (removed > 0) {
                    this.adapter.notifyItemRangeRemoved(head, removed);
                }
                if (inserted > 0) {
                    this.adapter.notifyItemRangeInserted(head, inserted);
                }
                // Kept items are checked for content changes only after the range notifications,
                // using positions in next; in the example the tail's D is compared at old 3 and
                // reported, if changed, at 2.
                notifyChanged(old, next, 0, 0, head);
                notifyChanged(old, next, old.size() - tail, next.size() - tail, tail);
            }
            if (commitCallback != null) {
                commitCallback.run();
            }
        }

        private void notifyChanged(List old, List next, int oldStart, int nextStart, int count) {
            for (int i = 0; i < count; i++) {
                if (!this.callback.areContentsTheSame(old.get(oldStart + i), next.get(nextStart + i))) {
                    // Each changed item is reported on its own, one position at a time.
                    this.adapter.notifyItemRangeChanged(nextStart + i, 1);
                }
            }
        }
    }
}
