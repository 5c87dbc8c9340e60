/*
 * Runnable whose kind, fixed at construction, picks one of two jobs and decides how target, owner
 * and style are read. Kind 0 applies the Typeface in owner, with the given style, to the TextView
 * in target. Any other kind finishes a swipe on a RecyclerView row. It reposts itself to the list
 * until the item animator and every recover animation in the TouchHelper owner are done. It then
 * maps the swiped holder to an entry and action, builds an undo snackbar by hand, queues it with
 * SnackbarManager and launches the action's coroutine.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.SnackbarContentLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.collections.CollectionsKt;

import org.obtevia.nightly.R;

public final class SnackbarTask implements Runnable {
    public Object target;
    public Object owner;
    public int style;
    /**
     * Only kind is final. target, owner and style are assigned after construction and must hold
     * the types the chosen branch casts them to, or run() throws ClassCastException.
     */
    public final int kind;

    public SnackbarTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TextView) this.target).setTypeface((Typeface) this.owner, this.style);
                return;
            default:
                RecyclerView recyclerView = ((TouchHelper) this.owner).recyclerView;
                // Nothing happens when the list is null or detached, so a detached list drops
                // the swipe.
                if (recyclerView != null && recyclerView.isAttachedToWindow()) {
                    SwipeRecoverAnimation animation = (SwipeRecoverAnimation) this.target;
                    // Skips the swipe when k is already set or the holder has no position.
                    if (!animation.k && animation.e.getAbsoluteAdapterPosition() != -1) {
                        // A running item animator defers the work: the task posts itself back to
                        // the same list, and on the next run it starts over from the attachment
                        // check.
                        RecyclerView.ItemAnimator itemAnimator = ((TouchHelper) this.owner).recyclerView.getItemAnimator();
                        if (itemAnimator != null && itemAnimator.isRunning()) {
                            ((TouchHelper) this.owner).recyclerView.post(this);
                            return;
                        }
                        // The swipe action runs only when every recover animation has ended and the loop
                        // reaches size.
                        ArrayList arrayList = ((TouchHelper) this.owner).recoverAnimations;
                        // i stops below size at the first recover animation whose l is false. Only
                        // a full pass means all of them are done.
                        int size = arrayList.size();
                        int i = 0;
                        while (true) {
                            if (i >= size) {
                                SwipeCallback callback = ((TouchHelper) this.owner).callback;
                                RecyclerView.ViewHolder viewHolder = ((SwipeRecoverAnimation) this.target).e;
                                // In this branch, style carries the swipe direction rather than a
                                // text style.
                                int direction = this.style;
                                callback.getClass();
                                viewHolder.getClass();
                                // Direction 4 picks endAction and 8 picks startAction; any other
                                // direction has no action and the task ends.
                                SwipeAction action = direction != 4 ? direction != 8 ? null : callback.startAction : callback.endAction;
                                if (action == null) {
                                    return;
                                }
                                // The entry list is the differ's current list, the one the adapter
                                // is showing, so the position computed below indexes the displayed
                                // items.
                                List items = ((EntryAdapter) callback.fragment.adapter.getValue()).differ.currentList;
                                items.getClass();
                                RecyclerView ownerView;
                                RecyclerView.Adapter adapter;
                                int position;
                                // Position is -1 in any of these cases: the holder has no binding
                                // adapter or no owner list, the list has no adapter, the list
                                // reports -1, or the holder is bound to a different adapter than
                                // the list's. This keeps a recycled or foreign holder from picking
                                // another entry.
                                if (viewHolder.mBindingAdapter == null || (ownerView = viewHolder.mOwnerRecyclerView) == null
                                        || (adapter = ownerView.getAdapter()) == null
                                        || (position = viewHolder.mOwnerRecyclerView.getAdapterPositionInRecyclerView(viewHolder)) == -1 || viewHolder.mBindingAdapter != adapter) {
                                    position = -1;
                                }
                                // getOrNull returns null for -1 or any index past the end, for
                                // example a stale position of 5 in a list of 3. In that case run()
                                // ends with no snackbar and no coroutine.
                                EntryDisplayItem item = (EntryDisplayItem) CollectionsKt.getOrNull(items, position);
                                if (item == null) {
                                    return;
                                }
                                EntriesViewModel viewModel = callback.fragment.getViewModel();
                                EntriesFragment fragment = callback.fragment;
                                int messageRes = action.messageRes;
                                // The renderer bundles the fragment, action, view model and item
                                // for the undo button. It is handed to the undo click listener
                                // further down.
                                OverflowPeekRenderer overflowPeekRenderer = new OverflowPeekRenderer(0);
                                overflowPeekRenderer.target = fragment;
                                overflowPeekRenderer.systemNotifications = action;
                                overflowPeekRenderer.haptic = viewModel;
                                overflowPeekRenderer.provider = item;
                                FragmentBinding binding = fragment.binding;
                                // With no binding or no root view, the snackbar block is skipped,
                                // but run() still reaches the coroutine launch.
                                if (binding != null) {
                                    View view = binding.root;
                                    if (view != null) {
                                        int[] snackbarAttrs = Snackbar.C;
                                        // The message comes from action.messageRes. It is resolved
                                        // against the root view's resources before the walk below
                                        // reassigns view.
                                        CharSequence text = view.getResources().getText(messageRes);
                                        ViewGroup group = null;
                                        // Walk up to the content frame, falling back to the outermost FrameLayout
                                        while (true) {
                                            if (view instanceof FrameLayout) {
                                                if (view.getId() == android.R.id.content) {
                                                    group = (ViewGroup) view;
                                                    break;
                                                }
                                                group = (ViewGroup) view;
                                            }
                                            ViewParent parent = view.getParent();
                                            view = parent instanceof View ? (View) parent : null;
                                            if (view == null) {
                                                break;
                                            }
                                        }
                                        if (group == null) {
                                            Failures.failIllegalArgument("No suitable parent found from the given view. Please provide a valid view.");
                                            // This return leaves run() entirely, so the action's
                                            // coroutine is not launched when no FrameLayout is
                                            // found. The same holds for the null-content check
                                            // below.
                                            return;
                                        }
                                        Context context = group.getContext();
                                        LayoutInflater inflater = LayoutInflater.from(context);
                                        // Both theme attributes must resolve to ids other than -1
                                        // for the mtrl include layout to be used; otherwise the
                                        // design include layout is inflated. The TypedArray is
                                        // recycled right after the two reads, as the platform
                                        // requires.
                                        TypedArray array = context.obtainStyledAttributes(Snackbar.C);
                                        int resourceId = array.getResourceId(0, -1);
                                        int resourceId1 = array.getResourceId(1, -1);
                                        array.recycle();
                                        // Inflated with group as the parent for layout params but
                                        // not attached, so it joins the view tree only through the
                                        // bar layout below.
                                        SnackbarContentLayout layout = (SnackbarContentLayout) inflater.inflate(resourceId != -1 && resourceId1 != -1
                                                ? R.layout.mtrl_layout_snackbar_include
                                                : R.layout.design_layout_snackbar_include, group, false);
                                        Snackbar snackbar = new Snackbar();
                                        SnackbarManagerCallback managerCallback = new SnackbarManagerCallback();
                                        // Snackbar and manager callback point at each other. The
                                        // callback is the key that SnackbarManager records are
                                        // compared against.
                                        managerCallback.a = snackbar;
                                        snackbar.u = managerCallback;
                                        if (layout == null) {
                                            Failures.failIllegalArgument("Transient bottom bar must have non-null content");
                                            return;
                                        }
                                        snackbar.g = group;
                                        snackbar.j = layout;
                                        snackbar.h = context;
                                        MotionUtils.checkTheme(context, MotionUtils.e, "Theme.AppCompat");
                                        LayoutInflater barInflater = LayoutInflater.from(context);
                                        TypedArray barArray = context.obtainStyledAttributes(SnackbarDefaults.z);
                                        BaseFragment host = fragment;
                                        int barResourceId = barArray.getResourceId(0, -1);
                                        barArray.recycle();
                                        // Same rule as above with one attribute: the mtrl snackbar
                                        // layout when it resolves, the design layout otherwise.
                                        SnackbarLayout snackbarLayout = (SnackbarLayout) barInflater.inflate(barResourceId != -1
                                                ? R.layout.mtrl_layout_snackbar
                                                : R.layout.design_layout_snackbar, group, false);
                                        snackbar.i = snackbarLayout;
                                        SnackbarLayout.a(snackbarLayout, snackbar);
                                        float actionTextColorAlpha = snackbarLayout.getActionTextColorAlpha();
                                        // At full alpha the action text color is left alone. Any
                                        // other alpha replaces it with a color computed from
                                        // colorSurface, the alpha and the current color.
                                        if (actionTextColorAlpha != 1.0f) {
                                            int currentTextColor = layout.getActionView().getCurrentTextColor();
                                            int blendedColor = CollectionAndColorUtils.w(CollectionAndColorUtils.q(layout, R.attr.colorSurface),
                                                    actionTextColorAlpha, currentTextColor);
                                            layout.getActionView().setTextColor(blendedColor);
                                        }
                                        // The content layout takes the bar's max inline action
                                        // width before being added as the bar's child. Later code
                                        // reaches it again through getChildAt(0).
                                        layout.setMaxInlineActionWidth(snackbarLayout.getMaxInlineActionWidth());
                                        snackbarLayout.addView(layout);
                                        // Live region 1 is polite and importance 1 is yes, so
                                        // accessibility services see the bar and announce changes
                                        // to it. fitsSystemWindows is turned on as well.
                                        snackbarLayout.setAccessibilityLiveRegion(1);
                                        snackbarLayout.setImportantForAccessibility(1);
                                        snackbarLayout.setFitsSystemWindows(true);
                                        SnackbarInsetsListener insetsListener = new SnackbarInsetsListener(10);
                                        insetsListener.d = snackbar;
                                        WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
                                        ViewCompatHelper.setOnApplyWindowInsetsListener(snackbarLayout, insetsListener);
                                        ViewCompatHelper.setAccessibilityDelegate(snackbarLayout, new SnackbarAccessibilityDelegate(0, snackbar));
                                        // The system AccessibilityManager, fetched by the
                                        // accessibility service name.
                                        snackbar.t = (AccessibilityManager) context.getSystemService("accessibility");
                                        // Three durations and three interpolators are resolved
                                        // from the theme's motion attributes, and each call is
                                        // also given a literal or SnackbarDefaults value.
                                        snackbar.c = MotionUtils.resolveMotionSpecDuration(context, R.attr.motionDurationLong2, 250);
                                        snackbar.a = MotionUtils.resolveMotionSpecDuration(context, R.attr.motionDurationLong2, 150);
                                        snackbar.b = MotionUtils.resolveMotionSpecDuration(context, R.attr.motionDurationMedium1, 75);
                                        snackbar.d = MotionUtils.resolveMotionSpecInterpolator(context, R.attr.motionEasingEmphasizedInterpolator, SnackbarDefaults.w);
                                        snackbar.f = MotionUtils.resolveMotionSpecInterpolator(context, R.attr.motionEasingEmphasizedInterpolator, SnackbarDefaults.x);
                                        snackbar.e = MotionUtils.resolveMotionSpecInterpolator(context, R.attr.motionEasingEmphasizedInterpolator, SnackbarDefaults.v);
                                        // A second manager, from the group's context. This is the
                                        // one used for the timeout below.
                                        AccessibilityManager accessibilityManager = (AccessibilityManager) group.getContext().getSystemService("accessibility");
                                        ((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getMessageView().setText(text);
                                        // k is set to -1 here and never to -2 before the timeout
                                        // step, so the recommended timeout is always computed.
                                        snackbar.k = -1;
                                        View findViewById = host.A().findViewById(R.id.bottomNav);
                                        SnackbarAnchorListener previousAnchor = snackbar.l;
                                        if (previousAnchor != null) {
                                            previousAnchor.a();
                                        }
                                        SnackbarAnchorListener anchorListener;
                                        // With no bottomNav view, the snackbar's anchor listener
                                        // becomes null. Otherwise the new listener holds both the
                                        // snackbar and the anchor through weak references.
                                        if (findViewById == null) {
                                            anchorListener = null;
                                        } else {
                                            anchorListener = new SnackbarAnchorListener();
                                            anchorListener.c = new WeakReference<>(snackbar);
                                            anchorListener.d = new WeakReference<>(findViewById);
                                            // The global-layout listener is registered only when
                                            // the anchor is attached right now, while the
                                            // attach-state listener is added either way.
                                            if (findViewById.isAttachedToWindow()) {
                                                findViewById.getViewTreeObserver().addOnGlobalLayoutListener(anchorListener);
                                            }
                                            findViewById.addOnAttachStateChangeListener(anchorListener);
                                        }
                                        snackbar.l = anchorListener;
                                        UndoClickListener undoClick = new UndoClickListener(3);
                                        undoClick.d = overflowPeekRenderer;
                                        CharSequence actionText = context.getText(R.string.undo);
                                        Button actionView = ((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getActionView();
                                        // An empty undo string hides the action button (8 is
                                        // View.GONE), removes its listener and clears B. Otherwise
                                        // the button is shown (0 is View.VISIBLE), and its click
                                        // goes to a listener holding the snackbar and the undo
                                        // listener, which in turn holds the renderer.
                                        if (TextUtils.isEmpty(actionText)) {
                                            actionView.setVisibility(8);
                                            actionView.setOnClickListener(null);
                                            snackbar.B = false;
                                        } else {
                                            snackbar.B = true;
                                            actionView.setVisibility(0);
                                            actionView.setText(actionText);
                                            SnackbarActionClickListener actionClick = new SnackbarActionClickListener(5);
                                            actionClick.d = snackbar;
                                            actionClick.e = undoClick;
                                            actionView.setOnClickListener(actionClick);
                                        }
                                        SnackbarManager manager = SnackbarManager.n();
                                        int duration = snackbar.k;
                                        int timeout = -2;
                                        if (duration != -2) {
                                            // Flags 3 combine the icons and text content flags,
                                            // and 4 adds the controls flag when an action is
                                            // shown, giving 7. With k at -1, the call is
                                            // getRecommendedTimeoutMillis(-1, 7) or
                                            // getRecommendedTimeoutMillis(-1, 3).
                                            timeout = accessibilityManager.getRecommendedTimeoutMillis(duration,
                                                    (snackbar.B ? 4 : 0) | 3);
                                        }
                                        // All record updates happen under manager.d, so the checks
                                        // on f and g and the changes to them don't interleave with
                                        // other code locking the same object.
                                        synchronized (manager.d) {
                                            // When p reports the callback, the current record f
                                            // gets the new timeout, pending handler messages for
                                            // it are removed, and v is called on it.
                                            if (manager.p(managerCallback)) {
                                                SnackbarRecord current = manager.f;
                                                current.b = timeout;
                                                manager.e.removeCallbacksAndMessages(current);
                                                manager.v(manager.f);
                                            } else {
                                                SnackbarRecord next = manager.g;
                                                // Records hold the callback through a WeakReference,
                                                // so the pending record g is reused only while it
                                                // still refers to this same callback. Otherwise a
                                                // new record replaces g.
                                                if (next != null && next.a.get() == managerCallback) {
                                                    manager.g.b = timeout;
                                                } else {
                                                    SnackbarRecord record = new SnackbarRecord();
                                                    record.a = new WeakReference<>(managerCallback);
                                                    record.b = timeout;
                                                    manager.g = record;
                                                }
                                                SnackbarRecord current = manager.f;
                                                // f is cleared and x() is called when there is no
                                                // current record or e(f, 4) returns false.
                                                if (current == null || !manager.e(current, 4)) {
                                                    manager.f = null;
                                                    manager.x();
                                                }
                                            }
                                        }
                                    }
                                }
                                // The action's work is launched on the fragment's view scope whether or
                                // not the snackbar was shown.
                                CoroutineUtils.launch(CoroutineUtils.scopeOf(callback.fragment.l()), null, null, new SwipeToggleBlock(action, viewModel, item, null, 1), 3);
                                return;
                            }
                            if (!((SwipeRecoverAnimation) arrayList.get(i)).l) {
                                break;
                            }
                            i++;
                        }
                        // A recover animation is still running; try again later
                        ((TouchHelper) this.owner).recyclerView.post(this);
                    }
                }
                return;
        }
    }
}
