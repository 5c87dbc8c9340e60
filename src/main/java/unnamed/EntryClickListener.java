/*
 * Click handler shared by a card and its image that forwards to the holder's listener; holder and
 * item must be set before the first click, or it throws NullPointerException.
 */
package unnamed;

import android.view.View;

/** Clicks on an entry card: kind 0 the preview image, 1 the card. */
public final class EntryClickListener implements View.OnClickListener {
    public final int kind;
    public EntryViewHolder holder;
    public EntryDisplayItem item;

    public EntryClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.kind == 0) {
            this.holder.listener.onImageClick(this.item);
        } else {
            this.holder.listener.onEntryClick(this.item);
        }
    }
}
