/*
 * A posted task that either focuses the search field or shows the keyboard for it, chosen by kind;
 * fragment must be set before it runs.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Posted by the search screen: 0 and 1 focus the query field, 2 shows the keyboard for it. */
public final class SearchRunnable implements Runnable {
    public final int kind;
    public SearchFragment fragment;

    public SearchRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ViewBindingHolder binding = this.fragment.binding;
        // The view is gone already.
        if (binding == null) {
            return;
        }
        // The query field is the binding's fifth view, and the cast fails if that view is not an
        // EditText.
        EditText query = (EditText) binding.fifth;
        // Every kind other than 2 only moves focus.
        if (this.kind != 2) {
            query.requestFocus();
            return;
        }
        InputMethodManager input = this.fragment.requireContext().getSystemService(InputMethodManager.class);
        // SHOW_IMPLICIT marks the keyboard request as one the user did not ask for directly.
        input.showSoftInput(query, InputMethodManager.SHOW_IMPLICIT);
    }
}
