/*
 * Forwards View accessibility callbacks to a wrapped platform View.AccessibilityDelegate. It
 * unwraps NodeInfoWrapper to its platform node info and wraps any platform node provider in a
 * NodeProviderWrapper. performAccessibilityAction adds two layers around the delegate. First it
 * checks ActionEntry objects stored in the view's actions tag, which can page a ViewPager2 forward
 * or back. If neither those entries nor the delegate handle the action, it tries a ClickableSpan
 * recorded in the view's clickable-spans tag. Each instance creates a DelegateBridge holding a
 * reference back to it.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.viewpager2.widget.ViewPager2;

import java.lang.invoke.VarHandle;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import org.obtevia.nightly.R;

public class AccessibilityDelegateCompat {
    /**
     * Shared plain platform delegate, so an instance built with the no-argument constructor gets
     * the platform's default behavior for every forwarded call.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate delegate;
    public final DelegateBridge bridge;

    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateCompat(View.AccessibilityDelegate view) {
        this.delegate = view;
        DelegateBridge delegateBridge = new DelegateBridge();
        delegateBridge.compat = this;
        // Orders the write of the back reference before the bridge field store, so code that reads
        // bridge sees compat already set.
        VarHandle.storeStoreFence();
        this.bridge = delegateBridge;
    }

    public boolean dispatchPopulateAccessibilityEvent(View v, AccessibilityEvent event) {
        return this.delegate.dispatchPopulateAccessibilityEvent(v, event);
    }

    public NodeProviderWrapper getAccessibilityNodeProvider(View v) {
        AccessibilityNodeProvider provider = this.delegate.getAccessibilityNodeProvider(v);
        if (provider != null) {
            // A new wrapper is made on each call; when the delegate supplies no provider the
            // method returns null, so callers must handle a missing provider.
            NodeProviderWrapper wrapper = new NodeProviderWrapper(3);
            wrapper.provider = provider;
            VarHandle.storeStoreFence();
            return wrapper;
        }
        return null;
    }

    public void onInitializeAccessibilityEvent(View v, AccessibilityEvent event) {
        this.delegate.onInitializeAccessibilityEvent(v, event);
    }

    public void onInitializeAccessibilityNodeInfo(View v, NodeInfoWrapper nodeInfo) {
        this.delegate.onInitializeAccessibilityNodeInfo(v, nodeInfo.info);
    }

    public void onPopulateAccessibilityEvent(View v, AccessibilityEvent event) {
        this.delegate.onPopulateAccessibilityEvent(v, event);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View v, AccessibilityEvent event) {
        return this.delegate.onRequestSendAccessibilityEvent(viewGroup, v, event);
    }

    public boolean performAccessibilityAction(View v, int i, Bundle bundle) {
        boolean performAccessibilityAction;
        // The tag may be absent; the empty list then skips the loop and the delegate decides.
        List list = (List) v.getTag(R.id.tag_accessibility_actions);
        if (list == null) {
            list = Collections.EMPTY_LIST;
        }
        int size = list.size();
        boolean z = false;
        int i2 = 0;
        while (i2 < size) {
            ActionEntry actionEntry = (ActionEntry) list.get(i2);
            if (actionEntry.getId() != i) {
                i2++;
                continue;
            }
            Class cls = actionEntry.argumentClass;
            PageScrollCommand command = actionEntry.command;
            // A matching entry with a null command leaves z false, so the action still falls
            // through to the delegate.
            if (command != null) {
                if (cls != null) {
                    // Any exception while building the argument is only logged; the command below
                    // still runs.
                    try {
                        if (cls.getDeclaredConstructor(null).newInstance(null) == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    } catch (Exception e) {
                        Log.e("A11yActionCompat", "Failed to execute command with argument class ViewCommandArgument: ".concat(cls.getName()), e);
                    }
                }
                // Direction 0 moves to the next page and any other value to the previous one. The
                // index is read from v but applied to the helper's pager, and only while that
                // pager accepts user input. For example, current item 2 with direction 0 calls
                // setCurrentItem(3, true), a smooth scroll.
                switch (command.direction) {
                    case 0: {
                        ViewPager2 pager = (ViewPager2) v;
                        PagerAccessibilityHelper helper = command.helper;
                        int next = pager.getCurrentItem() + 1;
                        ViewPager2 target = (ViewPager2) helper.pager;
                        if (target.isUserInputEnabled()) {
                            target.setCurrentItem(next, true);
                        }
                        break;
                    }
                    default: {
                        ViewPager2 pager = (ViewPager2) v;
                        PagerAccessibilityHelper helper = command.helper;
                        int previous = pager.getCurrentItem() - 1;
                        ViewPager2 target = (ViewPager2) helper.pager;
                        if (target.isUserInputEnabled()) {
                            target.setCurrentItem(previous, true);
                        }
                        break;
                    }
                }
                // Once a command has run, the action counts as handled even if the pager refused
                // input, and the delegate is skipped.
                z = true;
            }
            // Only the first action with a matching id is considered.
            break;
        }
        int i4 = 0;
        if (z) {
            performAccessibilityAction = true;
        } else {
            performAccessibilityAction = this.delegate.performAccessibilityAction(v, i, bundle);
        }
        // Clickable-span fallback runs only for the span action id, with an argument bundle, when
        // nothing earlier handled the action.
        if (!performAccessibilityAction && i == R.id.accessibility_action_clickable_span && bundle != null) {
            int i5 = bundle.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            WeakReference weakReference = null;
            // The span is found by id in a SparseArray of weak references, so a span already
            // collected yields null and the result stays false.
            SparseArray sparseArray = (SparseArray) v.getTag(R.id.tag_accessibility_clickable_spans);
            if (sparseArray != null) {
                weakReference = (WeakReference) sparseArray.get(i5);
            }
            ClickableSpan clickableSpan = weakReference != null ? (ClickableSpan) weakReference.get() : null;
            if (clickableSpan != null) {
                // The span is clicked only if it still appears in the view's current accessibility
                // text; text that is not Spanned, or that lacks the span, makes the result false.
                // For example, spans [a, b] with stored span b click b at index 1.
                CharSequence text = v.createAccessibilityNodeInfo().getText();
                ClickableSpan[] clickableSpans = text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : null;
                while (true) {
                    if (clickableSpans != null && i4 < clickableSpans.length) {
                        if (clickableSpan.equals(clickableSpans[i4])) {
                            clickableSpan.onClick(v);
                            performAccessibilityAction = true;
                            break;
                        }
                        i4++;
                    } else {
                        performAccessibilityAction = false;
                        break;
                    }
                }
            }
        }
        return performAccessibilityAction;
    }

    public void sendAccessibilityEvent(View v, int i) {
        this.delegate.sendAccessibilityEvent(v, i);
    }

    public void sendAccessibilityEventUnchecked(View v, AccessibilityEvent event) {
        this.delegate.sendAccessibilityEventUnchecked(v, event);
    }
}
