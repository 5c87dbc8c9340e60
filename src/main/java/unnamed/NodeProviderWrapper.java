/*
 * Holds a fixed kind number and a platform accessibility node provider.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeProvider;

/** A platform accessibility node provider (AccessibilityNodeProviderCompat); kind 3 wraps one. */
public final class NodeProviderWrapper {
    public final int kind;
    /**
     * Null until assigned, since the constructor takes only the kind.
     */
    public AccessibilityNodeProvider provider;

    public NodeProviderWrapper(int kind) {
        this.kind = kind;
    }
}
