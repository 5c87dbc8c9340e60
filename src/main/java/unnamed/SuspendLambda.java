/*
 * Runs one of six callbacks chosen by kind, each treating receiver as a different owner and obj as
 * that callback's input. The callbacks clear local data and return to backend selection, collect
 * enclosure rows into a screen state, apply an enabled switch to a list model, draw the feeds or
 * tags screen for a state, or load episodes. receiver must be set before invoke, since every case
 * casts it without a check. The helper classes at the end supply the list model state that kind 2
 * rewrites through bitmask copies.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import android.content.ContentValues;

import java.lang.invoke.VarHandle;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.obtevia.app.App;
import org.obtevia.backend.BackendSelectionFragment;
import org.obtevia.navigation.Activity;
import org.obtevia.nightly.R;

/**
 * invoke returns Unit after each case's work, COROUTINE_SUSPENDED when case 4 suspends, or null
 * after Failures.fail() in a rendering case.
 */
public final class SuspendLambda implements Function2<Object, Continuation, Object> {
    public Object receiver;
    public final int kind;

    /**
     * kind picks the case in invoke: 0 to 4 as listed, and any other value reaches the tags
     * rendering default.
     */
    public SuspendLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Continuation continuation) {
        int kind = this.kind;
        Object unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                ((Number) obj).longValue();
                // obj must be a Number and its value is discarded; the work depends only on the
                // activity and its database.
                Activity activity = (Activity) this.receiver;
                int stableFlag = Activity.stableFlag;
                Context applicationContext = activity.getApplicationContext();
                applicationContext.getClass();
                AppDatabase viewModel = ((App) applicationContext).getViewModel();
                // With no backend configured, nothing is deleted and the screen stays as it is.
                if (viewModel.conf.select().backend != null) {
                    // conf is cleared on its own before BEGIN, so a rollback of the four table
                    // deletes below does not bring it back.
                    Session.execSQL(viewModel.conf.connection, "DELETE FROM conf");
                    Session session = viewModel.connection;
                    // The four deletes commit as one unit. On any failure the transaction is
                    // rolled back and the exception rethrown, so the navigation below happens only
                    // after a successful commit.
                    Session.execSQL(session, "BEGIN TRANSACTION;");
                    try {
                        Session.execSQL(viewModel.links.connection, "DELETE FROM link");
                        Session.execSQL(viewModel.entries.connection, "DELETE FROM entry");
                        Session.execSQL(viewModel.feeds.connection, "DELETE FROM feed;");
                        Session.execSQL(viewModel.tags.connection, "DELETE FROM tag");
                        Session.execSQL(session, "COMMIT;");
                    } catch (Exception e) {
                        Session.execSQL(session, "ROLLBACK;");
                        throw e;
                    }
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    fragmentManager.getClass();
                    fragmentManager.enqueue(new PendingOp(fragmentManager, 1));
                    FragmentManager fragmentManager2 = activity.getSupportFragmentManager();
                    fragmentManager2.getClass();
                    // The current fragment is replaced by BackendSelectionFragment and the bottom
                    // navigation is hidden (8 is View.GONE), since no backend is configured any
                    // more.
                    BackStackRecord transaction = new BackStackRecord(fragmentManager2);
                    transaction.replace(BackendSelectionFragment.class, null);
                    transaction.commit(true);
                    ((BottomNavigationView) activity.getBinding().bottomNav).setVisibility(8);
                }
                return unit;
            case 1:
                ((Number) obj).longValue();
                // obj must again be a Number whose value is discarded; receiver is the
                // DateFragment whose state flow receives the rows.
                DateFragment dateFragment = (DateFragment) this.receiver;
                WorkSpecList workSpecs = WorkDatabaseKt.database(dateFragment.requireContext()).links.getAll();
                ArrayList arrayList = new ArrayList();
                ListIterator listIterator = workSpecs.listIterator(0);
                while (true) {
                    ListIterator indexedIterator = listIterator;
                    if (!indexedIterator.hasNext()) {
                        break;
                    }
                    WorkItem workItem = (WorkItem) indexedIterator.next();
                    CollectionUtils workState = workItem.state;
                    String entryId = workItem.entryId;
                    // An item becomes a row only when its state is a TypefaceCallback, it has an
                    // entryId, and that entry is found. For example, three items, one in another
                    // state, one whose entry is missing and one complete, give a single row.
                    if ((workState instanceof TypefaceCallback) && entryId != null) {
                        ContentValues feedEntry = WorkDatabaseKt.database(dateFragment.requireContext()).entries.findById(entryId);
                        if (feedEntry != null) {
                            // Each row takes the entry's title and its published time. The time
                            // must parse as an OffsetDateTime and is formatted with
                            // DateFragment.dateTimeFormatter, and every row starts Idle.
                            arrayList.add(new EnclosureEntry(workItem.entryId, workItem, feedEntry.getAsString("title"), Objects.requireNonNull(DateFragment.dateTimeFormatter.format(OffsetDateTime.parse(feedEntry.getAsString("published")))), ItemStatus.Idle));
                        }
                    }
                }
                MutableStateFlow mutableStateFlow = dateFragment.uiStateFlow;
                // Whatever state the flow holds is replaced by a fresh EnclosuresLoaded. If
                // another writer changes the flow between getValue and compareAndSet, the loop
                // builds a new object and tries again.
                while (true) {
                    Object current = mutableStateFlow.getValue();
                    ScreenState screenState = (ScreenState) current;
                    EnclosuresLoaded loadedState = new EnclosuresLoaded();
                    loadedState.items = arrayList;
                    // The store-store fence orders the write of items before the object is
                    // published through the flow.
                    VarHandle.storeStoreFence();
                    if (mutableStateFlow.compareAndSet(current, loadedState)) {
                        return unit;
                    }
                }
            case 2:
                // obj is the new enabled value for the list model held in receiver.
                boolean enabled = ((Boolean) obj).booleanValue();
                ListModel listModel = (ListModel) this.receiver;
                MutableStateFlow mutableStateFlow2 = listModel.state;
                while (true) {
                    Object current = mutableStateFlow2.getValue();
                    // Mask 27 is 1+2+8+16, so items, status, loading and error keep their old
                    // values and only enabled takes the argument.
                    ListModelState updated = ListModelState.copy((ListModelState) current, null, null, enabled, false, null, 27);
                    if (mutableStateFlow2.compareAndSet(current, updated)) {
                        break;
                    }
                }
                // When enabled, an idle status is restored unless an operation is in progress
                // (BusyStatus); when disabled, the model is refreshed instead.
                if (enabled) {
                    MutableStateFlow mutableStateFlow3 = listModel.state;
                    if (!(((ListModelState) mutableStateFlow3.getValue()).status instanceof BusyStatus)) {
                        while (true) {
                            Object current = mutableStateFlow3.getValue();
                            // Mask 29 is 1+4+8+16, so only status changes, to Statuses.IDLE.
                            ListModelState updated = ListModelState.copy((ListModelState) current, null, Statuses.IDLE, false, false, null, 29);
                            if (mutableStateFlow3.compareAndSet(current, updated)) {
                                break;
                            }
                        }
                    }
                } else {
                    listModel.refresh();
                }
                return unit;
            case 3:
                // Draws the feeds screen for obj, which must be FeedsLoading, FeedsLoaded or
                // ImportProgress.
                FeedsState feedsState = (FeedsState) obj;
                FeedsFragment feedsFragment = (FeedsFragment) this.receiver;
                FeedsBinding binding = feedsFragment.binding;
                binding.getClass();
                binding.getClass();
                binding.getClass();
                binding.getClass();
                // All six views are hidden first (8 is View.GONE), so nothing shown for the
                // previous state survives; each branch below then shows only its own views (0 is
                // View.VISIBLE).
                View[] allViews = new View[6];
                allViews[0] = binding.toolbar;
                Object recyclerObject = binding.recyclerView;
                allViews[1] = (RecyclerView) recyclerObject;
                binding.getClass();
                allViews[2] = binding.progressBar;
                allViews[3] = binding.messageView;
                allViews[4] = binding.emptyButton;
                binding.getClass();
                allViews[5] = binding.fab;
                Iterator it = Lists.listOf(allViews).iterator();
                while (it.hasNext()) {
                    ((View) it.next()).setVisibility(8);
                }
                // Loading shows the toolbar and progress bar, a loaded list shows the toolbar,
                // list and fab, and import progress shows the toolbar and message.
                if (feedsState instanceof FeedsLoading) {
                    View[] loadingViews = new View[2];
                    loadingViews[0] = binding.toolbar;
                    binding.getClass();
                    loadingViews[1] = binding.progressBar;
                    Iterator it2 = Lists.listOf(loadingViews).iterator();
                    while (it2.hasNext()) {
                        ((View) it2.next()).setVisibility(0);
                    }
                } else if (feedsState instanceof FeedsLoaded) {
                    View[] listViews = new View[3];
                    listViews[0] = binding.toolbar;
                    listViews[1] = (RecyclerView) recyclerObject;
                    binding.getClass();
                    listViews[2] = binding.fab;
                    Iterator it3 = Lists.listOf(listViews).iterator();
                    while (it3.hasNext()) {
                        ((View) it3.next()).setVisibility(0);
                    }
                } else {
                    // Any other state reaches Failures.fail() and the case returns null without
                    // drawing anything further.
                    if (!(feedsState instanceof ImportProgress)) {
                        Failures.fail();
                        return null;
                    }
                    View[] progressViews = new View[2];
                    progressViews[0] = binding.toolbar;
                    binding.getClass();
                    progressViews[1] = binding.messageView;
                    Iterator it4 = Lists.listOf(progressViews).iterator();
                    while (it4.hasNext()) {
                        ((View) it4.next()).setVisibility(0);
                    }
                }
                // A second pass fills in content; loading needs nothing beyond what is already
                // visible.
                if (feedsState instanceof FeedsLoading) {
                    return unit;
                }
                if (feedsState instanceof FeedsLoaded) {
                    FeedsBinding binding2 = feedsFragment.binding;
                    binding2.getClass();
                    RecyclerView recyclerView = binding2.recyclerView;
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // The list is submitted only when the RecyclerView's adapter is a
                    // FeedsAdapter; with any other adapter or none, only the title and empty
                    // message change.
                    DiffListAdapter listAdapter = adapter instanceof FeedsAdapter ? (FeedsAdapter) adapter : null;
                    if (listAdapter != null) {
                        listAdapter.submitList(((FeedsLoaded) feedsState).feeds);
                    }
                    List feeds = ((FeedsLoaded) feedsState).feeds;
                    binding.getClass();
                    // Title example: with three feeds it is feeds_n formatted with 3; with none it
                    // is the plain feeds string.
                    binding.toolbar.setTitle(feeds.isEmpty() ? feedsFragment.getString(R.string.feeds) : feedsFragment.getString(R.string.feeds_n, Integer.valueOf(feeds.size())));
                    // An empty list also shows the message and the empty button, which the first
                    // pass hid.
                    if (feeds.isEmpty()) {
                        binding.getClass();
                        TextView textView = binding.messageView;
                        textView.setVisibility(0);
                        textView.setText(feedsFragment.getString(R.string.you_have_no_feeds));
                        binding.getClass();
                        binding.emptyButton.setVisibility(View.VISIBLE);
                    }
                    return unit;
                }
                if (!(feedsState instanceof ImportProgress)) {
                    Failures.fail();
                    return null;
                }
                TextView textView2 = binding.messageView;
                ImportProgress importProgress = (ImportProgress) feedsState;
                // Shows the import counts, for example imported 2 of total 10, in the message view
                // made visible above.
                textView2.setText(feedsFragment.getString(R.string.importing_feeds_n_of_n, importProgress.imported, importProgress.total));
                return unit;
            case 4:
                // obj is a Boolean. true does nothing, and false loads episodes on the model in
                // receiver with this call's continuation.
                if (!((Boolean) obj).booleanValue()) {
                    Object loadResult = ((EpisodeListViewModel) this.receiver).loadEpisodes(continuation);
                    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // If loading suspended, the COROUTINE_SUSPENDED marker is returned so the
                    // caller suspends too; any other result becomes Unit.
                    if (loadResult != suspended) {
                        loadResult = unit;
                    }
                    if (loadResult == suspended) {
                        return loadResult;
                    }
                }
                return unit;
            default:
                // The default case draws the tags screen the same way as case 3: it hides all five
                // views, then shows those for TagsLoading or ShowingTags.
                TagsState tagsState = (TagsState) obj;
                TagsFragment tagsFragment = (TagsFragment) this.receiver;
                TagsBinding tagsBinding = tagsFragment.binding;
                tagsBinding.getClass();
                tagsBinding.getClass();
                View[] tagViews = new View[5];
                tagViews[0] = tagsBinding.toolbar;
                tagViews[1] = tagsBinding.recyclerView;
                tagsBinding.getClass();
                tagViews[2] = tagsBinding.progressBar;
                tagViews[3] = tagsBinding.messageView;
                tagViews[4] = tagsBinding.fab;
                Iterator it5 = Lists.listOf(tagViews).iterator();
                while (it5.hasNext()) {
                    ((View) it5.next()).setVisibility(8);
                }
                if (tagsState instanceof TagsLoading) {
                    View[] tagLoadingViews = new View[2];
                    tagLoadingViews[0] = tagsBinding.toolbar;
                    tagsBinding.getClass();
                    tagLoadingViews[1] = tagsBinding.progressBar;
                    Iterator it6 = Lists.listOf(tagLoadingViews).iterator();
                    while (it6.hasNext()) {
                        ((View) it6.next()).setVisibility(0);
                    }
                } else if (tagsState instanceof ShowingTags) {
                    // The array is a ViewGroup[], so toolbar and recyclerView must both be
                    // ViewGroups, or storing them throws ArrayStoreException.
                    View[] tagListViews = new ViewGroup[2];
                    tagListViews[0] = tagsBinding.toolbar;
                    tagListViews[1] = tagsBinding.recyclerView;
                    Iterator it7 = Lists.listOf(tagListViews).iterator();
                    while (it7.hasNext()) {
                        ((ViewGroup) it7.next()).setVisibility(0);
                    }
                    // The fab appears only while canAddTags holds true; unlike the feeds screen,
                    // an empty tag list shows a message but no button.
                    if (((Boolean) tagsFragment.canAddTags.getValue()).booleanValue()) {
                        tagsBinding.getClass();
                        tagsBinding.fab.setVisibility(View.VISIBLE);
                    }
                    tagsBinding.getClass();
                    RecyclerView.Adapter adapter2 = tagsBinding.recyclerView.getAdapter();
                    // Tags reach the list only when its adapter is a TagsAdapter.
                    DiffListAdapter tagsAdapter = adapter2 instanceof TagsAdapter ? (TagsAdapter) adapter2 : null;
                    if (tagsAdapter != null) {
                        tagsAdapter.submitList(((ShowingTags) tagsState).tags);
                    }
                    List tags = ((ShowingTags) tagsState).tags;
                    tagsBinding.getClass();
                    tagsBinding.toolbar.setTitle(tags.isEmpty() ? tagsFragment.getString(R.string.tags) : tagsFragment.getString(R.string.tags_n, Integer.valueOf(tags.size())));
                    if (tags.isEmpty()) {
                        tagsBinding.getClass();
                        TextView textView3 = tagsBinding.messageView;
                        textView3.setVisibility(0);
                        textView3.setText(tagsFragment.getString(R.string.you_have_no_tags));
                    }
                } else {
                    // A tags state other than TagsLoading or ShowingTags reaches Failures.fail()
                    // and returns null.
                    Failures.fail();
                    return null;
                }
                return unit;
        }
    }
}

/**
 * A list screen's model whose enabled switch kind 2 handles: its state, and a reload. No screen of
 * the app has one yet.
 */
abstract class ListModel {
    /**
     * Holds a ListModelState; kind 2 rewrites it with compareAndSet loops.
     */
    MutableStateFlow state;

    /**
     * Called by kind 2 when the switch turns off.
     */
    abstract void refresh();
}

/** A busy status of a ListModelState (an operation in progress). */
abstract class BusyStatus {
}

/** The idle status. */
final class Statuses {
    /**
     * A plain Object, so it equals only itself.
     */
    static final Object IDLE = new Object();

    /**
     * Private, so Statuses holds only its constant and is never instantiated.
     */
    private Statuses() {
    }
}

/** A list model's state: items, status, enabled, busy flag and error. */
final class ListModelState {
    final Object items;
    final Object status;
    final boolean enabled;
    final boolean loading;
    final Object error;

    ListModelState(Object items, Object status, boolean enabled, boolean loading, Object error) {
        this.items = items;
        this.status = status;
        this.enabled = enabled;
        this.loading = loading;
        this.error = error;
    }

    /** A copy; each set bit of mask (1, 2, 4, 8, 16 for the five fields) keeps the old value. */
    static ListModelState copy(ListModelState state, Object items, Object status, boolean enabled, boolean loading, Object error, int mask) {
        // Example: mask 0 takes all five arguments, mask 31 gives a copy with every old value, and
        // mask 2 keeps only the old status.
        return new ListModelState((mask & 1) != 0 ? state.items : items, (mask & 2) != 0 ? state.status : status,
                (mask & 4) != 0 ? state.enabled : enabled, (mask & 8) != 0 ? state.loading : loading,
                (mask & 16) != 0 ? state.error : error);
    }
}
