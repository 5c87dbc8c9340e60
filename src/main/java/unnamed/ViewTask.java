/*
 * Scroll runnables posted for the entries list. id selects the branch, and the untyped first and
 * second fields are cast to what that branch expects. Both branches return without touching the
 * binding once the fragment's view is gone.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Runnables of the entries list: 4 scrolls (first = EntriesFragment) to a saved (position, offset)
 * pair (second); 5, after a new list is shown, brings the anchor entry (first = id, second =
 * EntriesFragment) into view.
 */
public final class ViewTask implements Runnable {
    public final int id;
    public Object first;
    public Object second;

    public ViewTask(int id) {
        this.id = id;
    }

    @Override
    public void run() {
        if (this.id == 4) {
            EntriesFragment fragment = (EntriesFragment) this.first;
            if (fragment.isViewAlive()) {
                ComponentPair saved = (ComponentPair) this.second;
                fragment.binding.list.scrollToPosition((Integer) saved.first);
            }
            return;
        }
        EntriesFragment fragment = (EntriesFragment) this.second;
        String anchorId = (String) this.first;
        // Branch 5 acts only when an anchor id exists and scrollRestored has already been set.
        // Otherwise it does nothing.
        if (anchorId == null || !fragment.isViewAlive() || !fragment.scrollRestored) {
            return;
        }
        // Searches the adapter's current list from the top, and the first row with a matching id
        // wins. An anchor that is no longer in the list leaves the scroll position unchanged.
        List items = ((EntryAdapter) fragment.adapter.getValue()).differ.currentList;
        for (int i = 0; i < items.size(); i++) {
            if (anchorId.equals(((EntryDisplayItem) items.get(i)).id)) {
                RecyclerView list = fragment.binding.list;
                list.scrollToPosition(i);
                return;
            }
        }
    }
}
