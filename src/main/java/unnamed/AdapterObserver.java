/*
 * Observer for adapter insertions: it scrolls a RecyclerView back to the top when rows arrive at
 * position 0.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

/**
 * Watches the entries adapter: when items are inserted at the top while the view is alive, the
 * list scrolls back to the top so the new entries show.
 */
public final class AdapterObserver extends RecyclerView.AdapterDataObserver {
    public Function0 viewAliveCheck;
    public RecyclerView recyclerView;

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Insertions below the top are ignored, and a check that returns false or null leaves the
        // list where it is. Both fields must be set before the observer is registered.
        if (positionStart == 0 && Boolean.TRUE.equals(this.viewAliveCheck.invoke())) {
            this.recyclerView.scrollToPosition(0);
        }
    }
}
