/*
 * Offers accessibility services a dismiss action on the bar and turns that action into a snackbar
 * dismissal with event 3. All other actions go to the base delegate.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/** Lets accessibility services dismiss a snackbar (kind 0, target the Snackbar). */
public final class SnackbarAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int kind;
    public final Object target;

    public SnackbarAccessibilityDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View v, NodeInfoWrapper nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(v, nodeInfo);
        // Adding the action and marking the node dismissable is what lets services offer the
        // dismiss action to the user.
        nodeInfo.info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_DISMISS);
        nodeInfo.info.setDismissable(true);
    }

    @Override
    public boolean performAccessibilityAction(View v, int action, Bundle arguments) {
        // The target is cast to Snackbar without checking kind, so it must be one. Returning true
        // marks the action as handled.
        if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
            ((Snackbar) this.target).dismiss(3);
            return true;
        }
        return super.performAccessibilityAction(v, action, arguments);
    }
}
