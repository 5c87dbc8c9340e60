/*
 * Hosts the main screen's tabs in a child FragmentManager whose container is a FrameLayout made in
 * code. onCreate picks the starting tab from the arguments; onViewCreated creates the manager once
 * and shows that tab, and later showTab calls swap it. Every new view ties the manager to that
 * view's lifecycle through follow(). The manager itself lives until onDestroy moves it to
 * DESTROYED and drops it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.obtevia.nightly.R;

/**
 * The main screen: the tab picked in the bottom navigation (feeds, tags, ...), shown by a
 * fragment manager of its own in the screen's container; screens opened from a tab stack there.
 */
public final class MainFragment extends BaseFragment {
    /** The tab's fragments, while the screen has a view. */
    public FragmentManager tabs;
    /** The bottom-navigation item id of the tab shown. */
    public int tab;
    /**
     * The tab last committed; 0, never a resource id, means none yet, so the first showTab always
     * commits.
     */
    private int shownTab;

    /** The fragment of a bottom-navigation item, or null when that tab is not in the app yet. */
    public static Class<? extends BaseFragment> tabClass(int itemId) {
        // News and bookmarks map to one class; showTab also passes the item id in the new
        // fragment's arguments.
        if (itemId == R.id.navNews || itemId == R.id.navBookmarks) {
            return EntriesFragment.class;
        }
        if (itemId == R.id.navFeeds) {
            return FeedsFragment.class;
        }
        if (itemId == R.id.navTags) {
            return TagsFragment.class;
        }
        if (itemId == R.id.navPodcasts) {
            return PlayerFragment.class;
        }
        return null;
    }

    @Override
    public void onCreate() {
        // Missing arguments or a missing key both fall back to the feeds tab.
        this.tab = this.arguments != null ? this.arguments.getInt(MainArguments.TAB, R.id.navFeeds) : R.id.navFeeds;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        // The manager is built with this same id to find its container.
        view.setId(R.id.tabContainer);
        return view;
    }

    @Override
    public void onViewCreated(View view) {
        // Back from a screen shown over the main screen, the tab and its stack are as they were.
        if (this.tabs != null) {
            // A new view has a new lifecycle, so it must be followed again before reattaching.
            follow(this.tabs);
            this.tabs.attachView();
            return;
        }
        FragmentManager tabs = new FragmentManager(requireActivity(), R.id.tabContainer);
        ActivityLauncher launcher = new ActivityLauncher();
        launcher.activity = requireHost();
        tabs.registerFragmentLifecycleCallbacks(launcher);
        this.tabs = tabs;
        this.shownTab = 0;
        follow(tabs);
        showTab(this.tab);
    }

    // The tab's fragments follow the screen's view: started and resumed with it; when the view
    // goes, the shown tab fragment's view goes too, but the fragments stay until the screen goes.
    private void follow(FragmentManager tabs) {
        getViewLifecycleOwner().getLifecycle().addObserver((source, event) -> {
            if (event == LifecycleTransition.ON_DESTROY) {
                tabs.detachView();
            } else {
                tabs.dispatchState(event.getTargetState());
            }
        });
    }

    /** Shows the tab of a bottom-navigation item on a cleared stack; false when there is none. */
    public boolean showTab(int itemId) {
        Class<? extends BaseFragment> fragmentClass = tabClass(itemId);
        // Unknown items, and calls while tabs is null (before onViewCreated or after onDestroy),
        // return false and leave tab unchanged.
        if (fragmentClass == null || this.tabs == null) {
            return false;
        }
        this.tab = itemId;
        // Re-selecting the shown tab still commits when screens sit on its stack: feeds with one
        // pushed screen, tapped again, is replaced afresh; with an empty stack nothing happens.
        if (this.shownTab != itemId || !this.tabs.backStack.isEmpty()) {
            this.shownTab = itemId;
            this.tabs.enqueue(new PendingOp(this.tabs, 1));
            new BackStackRecord(this.tabs).replace(fragmentClass, EntriesFragment.tabArguments(itemId)).commit(false);
            // At once: the old tab's list must not stay on screen, taking taps, under the new tab.
            this.tabs.executePendingTransactions();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        if (this.tabs != null) {
            // After this, showTab returns false until a new view creates a new manager.
            this.tabs.dispatchState(LifecyclePhase.DESTROYED);
            this.tabs = null;
        }
    }
}
