/*
 * Records each tap in a multi-choice dialog by writing the new state into a boolean array indexed
 * like the dialog's items.
 */
package unnamed;

import android.content.DialogInterface;

/** Keeps the manage-tags dialog's ticks in checked. */
public final class TagCheckListener implements DialogInterface.OnMultiChoiceClickListener {
    public final boolean[] checked;

    public TagCheckListener(boolean[] checked) {
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // The caller's array is written in place, so anyone holding the same array sees the ticks.
        this.checked[which] = isChecked;
    }
}
