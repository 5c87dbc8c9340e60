/*
 * On a long press, hands the stored item to host.listener.i and returns true to consume the event;
 * both fields must be set before then.
 */
package unnamed;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public EntryViewHolder host;
    public EntryDisplayItem item;

    @Override
    public final boolean onLongClick(View view) {
        EntryViewHolder host = this.host;
        EntryDisplayItem item = this.item;
        host.listener.i(item);
        return true;
    }
}
