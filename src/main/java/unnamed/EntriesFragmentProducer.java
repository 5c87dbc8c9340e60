/*
 * Builds, on demand, one object an entries fragment needs, with classId choosing which. The
 * options are the filter from its arguments, a view model over the database, an action handler,
 * the list adapter with a data observer, or a swipe touch helper. Any other id gives a
 * notification-permission preference store. The fragment field must be set before invoke, since
 * every branch reads it, and branches 1 and 4 rely on fragment.getFilter(). Each built object is
 * populated and then fenced, so its field writes are ordered before its reference is stored or
 * returned.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class EntriesFragmentProducer implements Initializer {
    public final int classId;
    public EntriesFragment fragment;

    public EntriesFragmentProducer(int classId) {
        this.classId = classId;
    }

    @Override
    public Object invoke() {
        Object result;
        switch (this.classId) {
            case 0: {
                EntriesFragment fragment = this.fragment;
                Bundle arguments = fragment.arguments;
                // A missing arguments bundle and a missing "filter" entry both yield null here
                // rather than an exception.
                EntriesFilter filter = arguments != null ? arguments.getParcelable("filter", EntriesFilter.class) : null;
                return filter;
            }
            case 1: {
                EntriesFragment fragment = this.fragment;
                EntriesFilter filter = fragment.getFilter();
                if (filter != null) {
                    AppDatabase database = WorkDatabaseKt.database(fragment.requireContext());
                    ThrottledLock lock = WorkDatabaseKt.lockFor(fragment.requireContext());
                    Resources resources = fragment.requireResources();
                    // Each getClass() call dereferences its value only so that a null throws
                    // NullPointerException here, before the view model is built.
                    resources.getClass();
                    database.getClass();
                    lock.getClass();
                    EntriesViewModel viewModel = new EntriesViewModel();
                    viewModel.filter = filter;
                    viewModel.database = database;
                    viewModel.lock = lock;
                    viewModel.resources = resources;
                    VarHandle.storeStoreFence();
                    result = viewModel;
                }
                else {
                    // failIllegalArgument always throws, so without a filter no view model is
                    // created and the null assignment is never reached.
                    Failures.failIllegalArgument("EntriesFragment requires a filter argument");
                    result = null;
                }
                return result;
            }
            case 2: {
                EntriesFragment fragment = this.fragment;
                EntriesActions actions = new EntriesActions();
                actions.fragment = fragment;
                VarHandle.storeStoreFence();
                return actions;
            }
            case 3: {
                EntriesFragment fragment = this.fragment;
                org.obtevia.navigation.Activity activity = fragment.requireHost();
                FragmentCallback callback = new FragmentCallback(21);
                callback.fragment = fragment;
                VarHandle.storeStoreFence();
                // The adapter gets the hosting activity and a FragmentCallback built with 21 whose
                // fragment is this one.
                RecyclerView.Adapter adapter = new EntryAdapter(activity, callback);
                FragmentBinding binding = fragment.binding;
                // The binding must already exist, so this branch only works once the fragment's
                // view is bound; a null binding throws here.
                binding.getClass();
                RecyclerView recyclerView = binding.list;
                // The observer gets the RecyclerView and an object built from the fragment plus
                // the name and JVM descriptor of its isViewAlive method.
                WorkDatabaseTask viewAliveCheck = new WorkDatabaseTask(0, fragment, EntriesFragment.class, "isViewAlive", "isViewAlive()Z", 0, 0);
                AdapterObserver observer = new AdapterObserver();
                observer.viewAliveCheck = viewAliveCheck;
                observer.recyclerView = recyclerView;
                VarHandle.storeStoreFence();
                // Registering before returning means the observer sees every change the caller
                // later makes through the adapter.
                adapter.registerAdapterDataObserver(observer);
                return adapter;
            }
            case 4: {
                EntriesFragment fragment = this.fragment;
                EntriesFilter filter = fragment.getFilter();
                if (filter != null) {
                    SwipeActionPair actions = filter.swipeActions();
                    // A filter without swipe actions gives no touch helper, as does a missing
                    // filter, so callers must accept null from this branch.
                    if (actions != null) {
                        SwipeAction endAction = actions.end;
                        SwipeAction startAction = actions.start;
                        // Both icon resources are unboxed below, so a null iconRes on either
                        // action throws NullPointerException. A null drawable is caught by the
                        // getClass checks.
                        Integer startIconRes = startAction.iconRes;
                        Integer endIconRes = endAction.iconRes;
                        Context context = fragment.requireContext();
                        SwipeCallback swipeCallback = new SwipeCallback();
                        swipeCallback.startAction = startAction;
                        swipeCallback.endAction = endAction;
                        swipeCallback.fragment = fragment;
                        swipeCallback.cachedMaxScrollSpeed = -1;
                        swipeCallback.swipeDirections = 12;
                        swipeCallback.context = context;
                        Drawable startIcon = context.getDrawable((int)startIconRes);
                        startIcon.getClass();
                        swipeCallback.startIcon = startIcon;
                        Drawable endIcon = context.getDrawable((int)endIconRes);
                        endIcon.getClass();
                        swipeCallback.endIcon = endIcon;
                        VarHandle.storeStoreFence();
                        // The helper starts with no selection and empty cleanup and
                        // recover-animation lists. Its scroll runnable and touch listener each
                        // point back at it, and the callback is attached last.
                        TouchHelper touchHelper = new TouchHelper();
                        touchHelper.pendingCleanup = new ArrayList();
                        touchHelper.tmpPosition = new float[2];
                        touchHelper.selected = null;
                        touchHelper.activePointerId = -1;
                        touchHelper.actionState = 0;
                        touchHelper.recoverAnimations = new ArrayList();
                        ScrollRunnable scrollRunnable = new ScrollRunnable(8);
                        scrollRunnable.target = touchHelper;
                        VarHandle.storeStoreFence();
                        touchHelper.scrollRunnable = scrollRunnable;
                        touchHelper.velocityTracker = null;
                        TouchListener touchListener = new TouchListener();
                        touchListener.helper = touchHelper;
                        VarHandle.storeStoreFence();
                        touchHelper.itemTouchListener = touchListener;
                        touchHelper.callback = swipeCallback;
                        VarHandle.storeStoreFence();
                        result = touchHelper;
                    }
                    else {
                        result = null;
                    }
                }
                else {
                    result = null;
                }
                return result;
            }
        }
        EntriesFragment fragment = this.fragment;
        Context context = fragment.requireContext();
        NotificationPermissionStore store = new NotificationPermissionStore();
        // The application context ties the preferences to the process rather than to the fragment.
        // Mode 0 is Context.MODE_PRIVATE.
        store.preferences = context.getApplicationContext().getSharedPreferences("notification_permission", 0);
        VarHandle.storeStoreFence();
        return store;
    }
}
