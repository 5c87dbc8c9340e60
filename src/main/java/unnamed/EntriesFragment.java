/*
 * Shows the entries of one EntriesFilter in a list with pull-to-refresh. Its filter, view model,
 * actions, adapter, swipe helper and preferences are lazy parts, each built on first read by an
 * EntriesFragmentProducer with its own index. The view is inflated into a FragmentBinding;
 * onViewCreated wires it up and launches two collectors in the view lifecycle's scope, one
 * rendering state and one handling one-off events. The binding is dropped when the view is
 * destroyed.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import kotlin.coroutines.Continuation;

import org.obtevia.nightly.R;

/**
 * The entries list of the "filter" argument (an EntriesFilter). Its parts are built lazily by
 * EntriesFragmentProducer; EntryScreenCollector renders the view model's state and events.
 */
public final class EntriesFragment extends BaseFragment {
    /**
     * Non-null only between onCreateView and onDestroyView; code run from callbacks checks it
     * first.
     */
    public FragmentBinding binding;
    public final SynchronizedLazy filter = part(0);
    public final SynchronizedLazy viewModel = part(1);
    public final SynchronizedLazy actions = part(2);
    public final SynchronizedLazy adapter = part(3);
    public final SynchronizedLazy touchHelper = part(4);
    public final SynchronizedLazy preferences = part(5);
    /**
     * Built on first read and points back at this fragment.
     */
    public final SynchronizedLazy fragmentHolder = new SynchronizedLazy(() -> {
        FragmentHolder holder = new FragmentHolder();
        holder.fragment = this;
        return holder;
    });
    /**
     * Maps an entry key to the list position and top offset saved when that entry was opened.
     */
    public final SynchronizedLazy entryPositions = new SynchronizedLazy(EntryPositions::new);
    /**
     * Reset for every new view, so the saved position can be restored once per view.
     */
    public boolean scrollRestored;
    private ResultLauncher permissionLauncher;

    /**
     * Each part gets its own producer, told of this fragment before anything is built, since the
     * producer runs only on the lazy's first read.
     */
    private SynchronizedLazy part(int classId) {
        EntriesFragmentProducer producer = new EntriesFragmentProducer(classId);
        producer.fragment = this;
        return new SynchronizedLazy(producer);
    }

    /** The arguments of an entries list for filter (its "filter"). */
    public static android.os.Bundle arguments(EntriesFilter filter) {
        return Utils.buildBundle(new ComponentPair[] {new ComponentPair("filter", filter)});
    }

    /** The main screen's entries tabs: unread (News) and bookmarks; null for other tabs. */
    public static android.os.Bundle tabArguments(int itemId) {
        // Example: the News tab gives an unread filter, the Bookmarks tab a bookmarks filter, and
        // any other id gives null.
        if (itemId == R.id.navNews) {
            return arguments(EntriesFilter.unread());
        }
        return itemId == R.id.navBookmarks ? arguments(EntriesFilter.bookmarks()) : null;
    }

    /** Opens the entries of filter over from's screen. */
    public static void open(BaseFragment from, EntriesFilter filter) {
        // Replaces the current screen with a new entries fragment and adds it to the back stack,
        // so going back returns to from's screen.
        new BackStackRecord(from.h()).replace(EntriesFragment.class, arguments(filter)).addToBackStack().commit(true);
    }

    public EntriesFilter getFilter() {
        return (EntriesFilter) this.filter.getValue();
    }

    public EntriesViewModel getViewModel() {
        return (EntriesViewModel) this.viewModel.getValue();
    }

    public boolean isViewAlive() {
        // Both the binding and the view must exist; after onDestroyView the binding is null, so
        // this is false.
        return this.binding != null && this.view != null;
    }

    /** The entry opened last, whose list position is restored once. */
    public EntryKey lastOpenedEntry() {
        // Read from the view model's current state; null when that state has no anchor entry.
        String anchorId = getViewModel().uiState.getValue().anchorId;
        return anchorId != null ? new EntryKey(anchorId) : null;
    }

    @Override
    public void onCreate() {
        FeedMenuListener listener = new FeedMenuListener();
        listener.fragment = this;
        this.permissionLauncher = z(new ResultLauncher.RequestPermission(), listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_entries, container, false);
        FragmentBinding b = new FragmentBinding();
        b.root = (ConstraintLayout) root;
        b.toolbar = (MaterialToolbar) root.findViewById(R.id.toolbar);
        b.swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefresh);
        b.list = (RecyclerView) root.findViewById(R.id.list);
        b.progress = (ProgressBar) root.findViewById(R.id.progress);
        b.message = (TextView) root.findViewById(R.id.message);
        this.binding = b;
        return root;
    }

    @Override
    public void onViewCreated(View view) {
        // Cleared before the collectors start, so the first render of this view may restore the
        // position again.
        this.scrollRestored = false;
        EntriesViewModel vm = getViewModel();
        FeedMenuListener menuListener = new FeedMenuListener();
        menuListener.fragment = this;
        // The menu is inflated before refreshState runs at the end, because refreshState looks up
        // the warning item in it.
        this.binding.toolbar.inflateMenu(R.menu.menu_entries);
        this.binding.toolbar.setOnMenuItemClickListener(menuListener);
        this.binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.list.setAdapter((RecyclerView.Adapter) this.adapter.getValue());
        TouchHelper swipes = (TouchHelper) this.touchHelper.getValue();
        // The swipe helper part may be null, in which case the list has no swipe actions.
        if (swipes != null) {
            swipes.attachToRecyclerView(this.binding.list);
        }
        this.binding.swipeRefresh.setOnRefreshListener(vm::sync);
        EntryScreenCollector render = new EntryScreenCollector(1);
        render.fragment = this;
        EntryScreenCollector navigate = new EntryScreenCollector(0);
        navigate.fragment = this;
        // Both collectors are launched in a scope taken from the view lifecycle owner, not the
        // fragment; variant 1 renders uiState and variant 0 handles events.
        CoroutineUtils.launch(CoroutineUtils.scopeOf(getViewLifecycleOwner()), null, null,
                (scope, cont) -> vm.uiState.collect(render, (Continuation) cont), 3);
        CoroutineUtils.launch(CoroutineUtils.scopeOf(getViewLifecycleOwner()), null, null,
                (scope, cont) -> vm.events.collect(navigate, (Continuation) cont), 3);
        vm.start();
        refreshState();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass call, so refreshState and isViewAlive treat the view as
        // gone from here on.
        this.binding = null;
        super.onDestroyView();
    }

    /** Shows the notification-permission warning while notifications are not allowed. */
    public void refreshState() {
        if (this.binding == null) {
            return;
        }
        MenuItem warning = this.binding.toolbar.getMenu().findItem(R.id.notificationPermissionWarning);
        // Before API 33 the item stays hidden, since that runtime permission only exists from API
        // 33 on; any result other than 0, granted, shows it.
        warning.setVisible(Build.VERSION.SDK_INT >= 33
                && requireContext().checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0);
    }

    /** ConfirmListener 0: asks for the notification permission. */
    public void requestNotificationPermission() {
        // permissionLauncher is set in onCreate, so this must not run before onCreate.
        this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
    }
}
