/*
 * Dialog click handler whose action is fixed at construction by kind. fragment must be set before
 * the click, since onClick dereferences it.
 */
package unnamed;

import android.content.DialogInterface;

/** OK of the entries screen's dialogs: 0 asks for the notification permission, 1 marks all read. */
public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public EntriesFragment fragment;

    public ConfirmListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any kind other than 0 marks all read, not only 1.
        if (this.kind == 0) {
            this.fragment.requestNotificationPermission();
        } else {
            this.fragment.getViewModel().markAllAsRead();
        }
    }
}
