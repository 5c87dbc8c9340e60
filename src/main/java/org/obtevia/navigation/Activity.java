/*
 * Hosts the app's screens. onCreate binds the container and bottom navigation, builds the
 * FragmentManager on that container, shows the main screen or backend selection according to the
 * stored settings, and starts a sign-out collector on a main scope. Each lifecycle callback
 * forwards its phase to the FragmentManager. Results, permission answers and back presses go first
 * to the top-level manager, then to the main screen's tab manager, and only then to the platform.
 * refreshContent rebuilds the tab menu from the settings.
 */
package org.obtevia.navigation;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;

import org.obtevia.backend.BackendSelectionFragment;
import org.obtevia.nightly.R;

import unnamed.ActivityLauncher;
import unnamed.BackStackRecord;
import unnamed.BaseFragment;
import unnamed.FragmentManager;
import unnamed.LoginFragment;
import unnamed.LifecyclePhase;
import unnamed.MainArguments;
import unnamed.MainFragment;
import unnamed.SettingsState;
import unnamed.Utils;
import unnamed.SuspendLambda;
import unnamed.TokenRejectionCounter;
import unnamed.WorkDatabaseKt;

/**
 * The main activity: it hosts the app's screens in one container above the bottom navigation,
 * which stays hidden while backend selection is shown.
 */
public class Activity extends android.app.Activity {
    // read by other classes only to make sure this class is initialised
    public static int requestCode;
    public static int stableFlag;
    public static int flags;

    /** The activity's views. */
    public static final class Binding {
        public View container;
        public View bottomNav;
    }

    private Binding binding;
    private FragmentManager fragmentManager;
    private CoroutineScope scope;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.binding = new Binding();
        this.binding.container = findViewById(R.id.fragmentContainer);
        this.binding.bottomNav = findViewById(R.id.bottomNav);
        // The manager has to exist before the lifecycle callbacks are registered and the first
        // transaction is built below.
        this.fragmentManager = new FragmentManager(this, R.id.fragmentContainer);
        ActivityLauncher launcher = new ActivityLauncher();
        launcher.activity = this;
        // The ActivityLauncher callbacks are registered before the first commit, so they are in
        // place when the first screen is added.
        this.fragmentManager.registerFragmentLifecycleCallbacks(launcher);
        ((BottomNavigationView) this.binding.bottomNav).setOnItemSelectedListener(this::selectTab);
        BackStackRecord transaction = new BackStackRecord(this.fragmentManager);
        // The main screen once a backend is chosen, else backend selection.
        SettingsState settings = WorkDatabaseKt.database(this).conf.select();
        // A null backend means no choice is stored yet, as on first launch.
        if (settings.backend != null) {
            transaction.replace(MainFragment.class, Utils.buildBundle(MainArguments.initial));
            // "Sync on startup": the sync the login runs, once, on the app's sync lock (whose run
            // ends quietly on a failure).
            if (settings.syncOnStartup) {
                WorkDatabaseKt.lockFor(this).start();
            }
        } else {
            transaction.replace(BackendSelectionFragment.class, null);
        }
        transaction.commit(false);
        // A token the server rejects later (the 401 counter above 0; choosing a backend resets it)
        // wipes the data and returns to backend selection (SuspendLambda kind 0).
        this.scope = CoroutineScopeKt.MainScope();
        SuspendLambda signOut = new SuspendLambda(0);
        signOut.receiver = this;
        // Counts at or below 0 are filtered out, and each count above 0 runs signOut on the main
        // scope.
        FlowKt.launchIn(FlowKt.onEach(FlowKt.filter(TokenRejectionCounter.a, (count, continuation) -> count > 0), signOut), this.scope);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fragments follow the activity's phase: STARTED here, RESUMED in onResume.
        this.fragmentManager.dispatchState(LifecyclePhase.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.fragmentManager.dispatchState(LifecyclePhase.RESUMED);
    }

    @Override
    protected void onPause() {
        // Pause and stop move the fragments down one phase each (RESUMED to STARTED, then STARTED
        // to CREATED), and they do so before the platform call, the reverse of the order used in
        // onStart and onResume.
        this.fragmentManager.dispatchState(LifecyclePhase.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        this.fragmentManager.dispatchState(LifecyclePhase.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The scope is cancelled first, so signOut no longer runs once the fragments are
        // destroyed.
        CoroutineScopeKt.cancel(this.scope, null);
        this.fragmentManager.dispatchState(LifecyclePhase.DESTROYED);
        super.onDestroy();
    }

    public Binding getBinding() {
        return this.binding;
    }

    public FragmentManager getSupportFragmentManager() {
        return this.fragmentManager;
    }

    public FragmentManager getNavigationHost() {
        return this.fragmentManager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The top-level manager gets the result first, then the tab manager if the main screen is
        // shown. super only receives a result that neither manager claims.
        if (!this.fragmentManager.dispatchResult(requestCode, resultCode, data)
                && (tabs() == null || !tabs().dispatchResult(requestCode, resultCode, data))) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty answer means the request was interrupted: not granted.
        int result = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
        // Only the first grant result is passed on, so a request for several permissions is judged
        // by its first answer. Unlike in onActivityResult, an answer nobody claims is dropped
        // rather than passed to super.
        if (!this.fragmentManager.dispatchResult(requestCode, result, null) && tabs() != null) {
            tabs().dispatchResult(requestCode, result, null);
        }
    }

    /** Brings the bottom navigation in line with the screen shown. */
    public void refreshContent() {
        // Hidden during backend selection and login.
        BaseFragment current = this.fragmentManager.current;
        boolean selecting = current instanceof BackendSelectionFragment || current instanceof LoginFragment;
        BottomNavigationView bottomNav = (BottomNavigationView) this.binding.bottomNav;
        // GONE takes the bar out of the layout, not just out of sight.
        bottomNav.setVisibility(selecting ? View.GONE : View.VISIBLE);
        // The menu is rebuilt only while the main screen is shown; on other screens the bar keeps
        // its last menu.
        if (current instanceof MainFragment) {
            SettingsState settings = WorkDatabaseKt.database(this).conf.select();
            // ids and titles grow in step, so index i of each describes the same tab. Example:
            // with showPodcastsTab false and showTagsTab true, the menu is news, bookmarks, feeds,
            // tags, settings (five items), provided each of them has a tab class.
            ArrayList<Integer> ids = new ArrayList<>();
            ArrayList<CharSequence> titles = new ArrayList<>();
            addTab(ids, titles, R.id.navNews, R.string.news, true);
            addTab(ids, titles, R.id.navBookmarks, R.string.bookmarks, true);
            addTab(ids, titles, R.id.navFeeds, R.string.feeds, true);
            addTab(ids, titles, R.id.navPodcasts, R.string.podcasts, settings.showPodcastsTab);
            addTab(ids, titles, R.id.navTags, R.string.tags, settings.showTagsTab);
            addTab(ids, titles, R.id.navSettings, R.string.settings, true);
            int[] itemIds = new int[ids.size()];
            for (int i = 0; i < itemIds.length; i++) {
                itemIds[i] = ids.get(i);
            }
            bottomNav.setMenu(itemIds, titles.toArray(new CharSequence[0]));
            // After a rebuild, the selected item follows the main screen's tab field.
            bottomNav.setSelectedItemId(((MainFragment) this.fragmentManager.current).tab);
        }
    }

    // A tab is offered when the settings allow it and its screen is in the app.
    private void addTab(ArrayList<Integer> ids, ArrayList<CharSequence> titles, int id, int title, boolean allowed) {
        // A null tabClass hides a tab even when the setting allows it.
        if (allowed && MainFragment.tabClass(id) != null) {
            ids.add(id);
            titles.add(getText(title));
        }
    }

    private boolean selectTab(int itemId) {
        // Returns false when no main screen is shown or when it refuses the tab; the Material
        // listener then leaves the selected item unchanged.
        return this.fragmentManager.current instanceof MainFragment
                && ((MainFragment) this.fragmentManager.current).showTab(itemId);
    }

    // The main screen's own stack of tab screens, while it is shown.
    private FragmentManager tabs() {
        // Returns null while any other screen is shown, so callers check for null before using it.
        return this.fragmentManager.current instanceof MainFragment ? ((MainFragment) this.fragmentManager.current).tabs : null;
    }

    @Override
    public void onBackPressed() {
        FragmentManager tabs = tabs();
        // Back pops the tab stack first, then the top-level stack. Only when both are empty does
        // the platform handle it, and its default closes the activity.
        if ((tabs == null || !tabs.popBackStack()) && !this.fragmentManager.popBackStack()) {
            super.onBackPressed();
        }
    }
}
