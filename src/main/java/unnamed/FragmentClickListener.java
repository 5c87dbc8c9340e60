/*
 * Click handler for a SearchFragment whose action picks the effect. Action 0 hides the soft
 * keyboard for the search input and pops the parent back stack. Any other action clears the input.
 * The fragment, and its binding, must be set before a click.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public SearchFragment fragment;

    public FragmentClickListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View v) {
        int type = this.action;
        SearchFragment frag = this.fragment;
        switch (type) {
            case 0: {
                ViewBindingHolder binding = frag.binding;
                binding.getClass();
                EditText input = (EditText) binding.fifth;
                Object inputService = frag.requireContext().getSystemService(InputMethodManager.class);
                inputService.getClass();
                ((InputMethodManager) inputService).hideSoftInputFromWindow(input.getWindowToken(), 0);
                frag.getParentFragmentManager().popBackStack();
                return;
            }
            default: {
                ViewBindingHolder binding2 = frag.binding;
                binding2.getClass();
                EditText input2 = (EditText) binding2.fifth;
                // Only the text is cleared, and the keyboard stays as it is.
                input2.setText("");
                return;
            }
        }
    }
}
