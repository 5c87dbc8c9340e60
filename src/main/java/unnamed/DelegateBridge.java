/*
 * Adapts the platform accessibility delegate onto the compat delegate held in compat. Every
 * platform callback passes straight through with the same host, event and arguments, and boolean
 * results come back unchanged. compat must be set before the view makes any callback, since each
 * method dereferences it. Only two callbacks convert types: the node provider is unwrapped from
 * its wrapper, and the node info is wrapped before it is handed on.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * The platform delegate installed on a view for an AccessibilityDelegateCompat
 * (AccessibilityDelegateAdapter): each callback goes to compat.
 */
public final class DelegateBridge extends View.AccessibilityDelegate {
    public AccessibilityDelegateCompat compat;

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return this.compat.dispatchPopulateAccessibilityEvent(host, event);
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
        // A null wrapper from compat means no custom provider, so the platform gets null and the
        // view handles its own nodes.
        NodeProviderWrapper wrapper = this.compat.getAccessibilityNodeProvider(host);
        return wrapper != null ? wrapper.provider : null;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        this.compat.onInitializeAccessibilityEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // A new NodeInfoWrapper is built around info on every call; no wrapper is kept between
        // calls.
        this.compat.onInitializeAccessibilityNodeInfo(host, new NodeInfoWrapper(info));
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.compat.onPopulateAccessibilityEvent(host, event);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup group, View child, AccessibilityEvent event) {
        return this.compat.onRequestSendAccessibilityEvent(group, child, event);
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return this.compat.performAccessibilityAction(host, action, args);
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        this.compat.sendAccessibilityEvent(host, eventType);
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        this.compat.sendAccessibilityEventUnchecked(host, event);
    }
}
