/*
 * Handles a toolbar navigation tap by popping the back stack of the manager holding the chosen
 * fragment.
 */
package unnamed;

import android.view.View;

/**
 * A toolbar's navigation click: goes back from the fragment's screen. Kind 4 holds its fragment
 * in fragment, the others in owner.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public BaseFragment owner;
    public BaseFragment fragment;

    public NavigationClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 4 reads fragment; that field, or owner for other kinds, must be set first.
        BaseFragment screen = this.kind == 4 ? this.fragment : this.owner;
        screen.getParentFragmentManager().popBackStack();
    }
}
