/*
 * Collects dialog settings into a DialogParams and turns them into a platform AlertDialog. The
 * setters write straight into params and return this for chaining. create() reads params only at
 * that moment, so changes made afterwards do not reach a dialog already built, and every show()
 * builds and shows a new dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds and shows an alert dialog (the role of MaterialAlertDialogBuilder): callers fill params,
 * add buttons, then show().
 */
public final class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        this.params = new DialogParams(context);
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // The text is resolved from the resource id right away, through the context in params.
        this.params.positiveText = this.params.context.getText(textId);
        this.params.positiveListener = listener;
        return this;
    }

    /** A Cancel button that only closes the dialog. */
    public DialogBuilder setCancelButton() {
        this.params.negativeText = this.params.context.getText(android.R.string.cancel);
        this.params.negativeListener = null;
        return this;
    }

    public AlertDialog create() {
        DialogParams p = this.params;
        AlertDialog.Builder builder = new AlertDialog.Builder(p.context);
        if (p.title != null) {
            builder.setTitle(p.title);
        }
        if (p.message != null) {
            builder.setMessage(p.message);
        }
        // A view object wins over a layout id; a viewResId of 0 means no layout was given.
        if (p.view != null) {
            builder.setView(p.view);
        } else if (p.viewResId != 0) {
            builder.setView(p.viewResId);
        }
        // With isMultiChoice set the items become a checkable list using checkedItems and
        // multiChoiceListener; otherwise a plain list that has no click listener.
        if (p.items != null) {
            if (p.isMultiChoice) {
                builder.setMultiChoiceItems(p.items, p.checkedItems, p.multiChoiceListener);
            } else {
                builder.setItems(p.items, null);
            }
        }
        // A button is added only when its text is set; a null listener still adds it, and a click
        // then only closes the dialog.
        if (p.positiveText != null) {
            builder.setPositiveButton(p.positiveText, p.positiveListener);
        }
        if (p.negativeText != null) {
            builder.setNegativeButton(p.negativeText, p.negativeListener);
        }
        return builder.create();
    }

    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
