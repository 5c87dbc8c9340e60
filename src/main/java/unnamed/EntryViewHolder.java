/*
 * Holds a card's binding, listener and screen width; all three are public and set after
 * construction, so they are null or zero until then.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** An entry card (EntryAdapter): its views, its listener and the screen width when it was made. */
public final class EntryViewHolder extends RecyclerView.ViewHolder {
    public ViewBindingHolder binding;
    public EntryActionListener listener;
    public int screenWidth;

    public EntryViewHolder(View itemView) {
        super(itemView);
    }
}
