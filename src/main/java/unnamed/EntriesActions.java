/*
 * Handles card taps for an EntriesFragment: both actions end in the fragment's view model, and
 * open first records where the card sits on screen.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** What the entries screen does for its cards. */
public final class EntriesActions {
    public EntriesFragment fragment;

    /** Keeps the card's place in the list, then opens the entry. */
    public void open(EntryDisplayItem item) {
        FragmentBinding binding = this.fragment.binding;
        if (binding != null) {
            RecyclerView list = binding.list;
            // Only attached children are scanned; a match stores its adapter position and its top
            // edge in pixels under the entry's key, so the list can later return to the same spot.
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                int position = list.getChildAdapterPosition(child);
                EntryAdapter adapter = (EntryAdapter) this.fragment.adapter.getValue();
                // A negative position means the child has no adapter position; the size check and
                // the identity compare keep a stale view from being recorded.
                if (position >= 0 && position < adapter.differ.currentList.size() && adapter.differ.currentList.get(position) == item) {
                    ((EntryPositions) this.fragment.entryPositions.getValue()).byEntry.put(new EntryKey(item.id), new ComponentPair(position, child.getTop()));
                }
            }
        }
        this.fragment.getViewModel().open(item);
    }

    /** Opens the preview image in the browser, through the view model's events. */
    public void openImage(EntryDisplayItem item) {
        this.fragment.getViewModel().openImage(item);
    }
}
