/*
 * Holds the activity together with the fields CompatDelegateTask reads and writes. t invalidates
 * the activity's options menu whatever featureId it receives, so both panel bits of Y lead to the
 * same call.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.PopupWindow;

/**
 * The parts of an activity's compat delegate that CompatDelegateTask runs: the action-mode popup (u, showing
 * view t over anchor z, faded in by w when y) and pending panel-menu invalidations (X set when
 * one is posted, Y the feature bits: 1 options panel, 0x1000 action bar).
 */
public final class CompatActivityDelegate {
    public final android.app.Activity activity;
    public boolean X;
    public int Y;
    public PopupWindow u;
    public View t;
    public ViewPropertyAnimator w;
    public boolean y;
    public View z;

    public CompatActivityDelegate(android.app.Activity activity) {
        this.activity = activity;
    }

    /** Rebuilds the menu of the panel featureId (0 options panel, 108 action bar). */
    public void t(int featureId) {
        // One call rebuilds the whole options menu, so calling it twice in one run just repeats
        // the work.
        this.activity.invalidateOptionsMenu();
    }
}
