/*
 * Holds one platform AccessibilityNodeInfo in a final field that is fixed at construction.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** A platform accessibility node info (AccessibilityNodeInfoCompat). */
public final class NodeInfoWrapper {
    public final AccessibilityNodeInfo info;

    public NodeInfoWrapper(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
