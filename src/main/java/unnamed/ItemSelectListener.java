/*
 * When a list item is clicked, stores the chosen option's key into the target and enables the
 * button. All three fields must be set first, and index must be within items.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import java.util.List;

public final class ItemSelectListener implements AdapterView.OnItemClickListener {
    public ValueRef target;
    public List<ListOption> items;
    public Button button;

    @Override
    public final void onItemClick(
        AdapterView<?> adapterView,
        View view,
        int index,
        long id
    ) {
        ValueRef target = this.target;
        List list = this.items;
        View button = this.button;

        target.value = ((ListOption) list.get(index)).key;

        button.setEnabled(true);
    }
}
