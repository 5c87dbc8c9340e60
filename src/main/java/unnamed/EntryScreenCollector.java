/*
 * Collects flows for an entries fragment: variant 0 takes one-shot navigation events and acts on
 * them, and any other variant takes whole screen states and redraws the toolbar title, refresh
 * indicator, progress bar, message and list from them. The fragment field must be set before the
 * first emit, because both branches read it. Each handled value returns Unit; an unknown event or
 * state subtype calls Failures.fail and returns null instead.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import org.obtevia.nightly.R;

public final class EntryScreenCollector implements FlowCollector {

    public EntriesFragment fragment;
    /**
     * Fixed at construction and selects the branch of emit, so one collector handles either events
     * or states, not both.
     */
    public final int variant;

    public EntryScreenCollector(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object emit(Object p0, Continuation p1) {
        int index = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (index) {
            case 0: {
                EntriesEvent event = (EntriesEvent) p0;
                // Both fragment and linkFragment end up as the same holder fragment, read through
                // fragmentHolder on each event.
                FragmentHolder fragmentViewModel = (FragmentHolder) this.fragment.fragmentHolder.getValue();
                BaseFragment fragment = fragmentViewModel.fragment;
                BaseFragment linkFragment = fragmentViewModel.fragment;

                // Null check on the event before the type dispatch.
                event.getClass();
                if (event instanceof OpenEntryEvent) {
                    // A single entry: the bundle carries one pair, entryId, and the record is
                    // built on the holder fragment's manager, then c and f(true) are called in
                    // that order.
                    ComponentPair[] pairs = new ComponentPair[1];
                    String entryId = ((OpenEntryEvent) event).entryId;
                    FragmentManager fragmentManager = fragment.h();
                    BackStackRecord transaction = new BackStackRecord(fragmentManager);
                    pairs[0] = new ComponentPair("entryId", entryId);
                    transaction.k(EntryFragment.class, Utils.buildBundle(pairs));
                    transaction.c();
                    transaction.f(true);
                } else if (event instanceof OpenUnreadEntriesEvent) {
                    ComponentPair[] pairs = new ComponentPair[2];
                    OpenUnreadEntriesEvent unreadEvent = (OpenUnreadEntriesEvent) event;
                    String entryId = unreadEvent.initialEntryId;
                    List unreadEntryIds = unreadEvent.unreadIds;
                    FragmentManager fragmentManager = fragment.h();
                    BackStackRecord transaction = new BackStackRecord(fragmentManager);
                    pairs[0] = new ComponentPair("initialEntryId", entryId);
                    // The unread ids are copied into a new ArrayList before going into the bundle,
                    // so the bundle does not hold the event's own list.
                    ArrayList unreadIdList = new ArrayList<>(unreadEntryIds);
                    pairs[1] = new ComponentPair("unreadIds", unreadIdList);
                    transaction.k(EntryPagerFragment.class, Utils.buildBundle(pairs));
                    transaction.c();
                    transaction.f(true);
                } else if (event instanceof OpenLinkEvent) {
                    OpenLinkEvent linkEvent = (OpenLinkEvent) event;
                    // Both link event kinds go to the same opener with their link and options.
                    LinkOpener.openLink(linkFragment, linkEvent.link, linkEvent.options);
                } else if (event instanceof OpenAlternateLinkEvent) {
                    OpenAlternateLinkEvent linkEvent = (OpenAlternateLinkEvent) event;
                    LinkOpener.openLink(linkFragment, linkEvent.link, linkEvent.options);
                } else if (event.equals(NoExternalLinksEvent.INSTANCE)) {
                    // An entry without external links only shows a toast; no navigation happens.
                    ContentType.toast(R.string.this_entry_doesnt_have_any_external_links, fragment);
                } else {
                    // Any other event subtype ends here with null instead of Unit.
                    Failures.fail();
                    return null;
                }
                return unit;
            }
            default: {
                EntriesState state = (EntriesState) p0;
                EntriesFragment fragment = this.fragment;
                // The adapter lazy is read only in the loaded and error branches.
                SynchronizedLazy vmLazy = fragment.adapter;
                UiText uiState = state.title;
                FragmentBinding binding = fragment.binding;
                binding.getClass();
                Toolbar toolbar = binding.toolbar;
                String title;
                // EmptyText gives an empty title, RawText its text as is, ResourceText the result
                // of fragment.k with its id and args; for example, a ResourceText with args [3]
                // calls k(resId, 3) through the copied varargs array.
                if (Checks.areEqual(uiState, EmptyText.INSTANCE)) {
                    title = "";
                } else if (uiState instanceof RawText) {
                    title = ((RawText) uiState).text;
                } else {
                    if (!(uiState instanceof ResourceText)) {
                        Failures.fail();
                        return null;
                    }
                    ResourceText resourceText = (ResourceText) uiState;
                    int resId = resourceText.resId;
                    Object[] formatArgs = resourceText.args.toArray(new Object[0]);
                    title = fragment.k(resId, Arrays.copyOf(formatArgs, formatArgs.length));
                }
                toolbar.setTitle(title);
                binding = fragment.binding;
                binding.getClass();
                // The refreshing flag is applied for every load state, before the branches below
                // return.
                binding.swipeRefresh.setRefreshing(state.refreshing);
                EntriesLoadState preview = state.loadState;

                // The anchor id travels with the submitted list to the commit callback built
                // below.
                String status = state.anchorId;
                // Loading shows only the progress bar (handled after this block), InitialSync
                // shows progress and the initial sync message and hides the list, Loaded hides
                // progress and message and shows the list, and Error shows the list and the
                // message.
                if (!Checks.areEqual(preview, LoadingState.INSTANCE)) {
                    if (Checks.areEqual(preview, InitialSyncState.INSTANCE)) {
                        binding = fragment.binding;
                        binding.getClass();
                        binding.progress.setVisibility(View.VISIBLE);
                        binding = fragment.binding;
                        binding.getClass();
                        binding.message.setVisibility(View.VISIBLE);
                        binding = fragment.binding;
                        binding.getClass();
                        binding.message.setText(R.string.initial_sync);
                        binding = fragment.binding;
                        binding.getClass();
                        binding.swipeRefresh.setVisibility(View.GONE);
                        return unit;
                    }
                    if (preview instanceof LoadedState) {
                        binding = fragment.binding;
                        binding.getClass();
                        binding.progress.setVisibility(View.GONE);
                        binding = fragment.binding;
                        binding.getClass();
                        binding.message.setVisibility(View.GONE);
                        binding = fragment.binding;
                        binding.getClass();
                        binding.swipeRefresh.setVisibility(View.VISIBLE);

                        DiffListAdapter value3 = (EntryAdapter) vmLazy.getValue();

                        List previewEntries = ((LoadedState) preview).entries;

                        // Handed to submitList as its callback, carrying the anchor id and the
                        // fragment; the fence orders these writes before the hand-off.
                        ViewTask r41 = new ViewTask(5);
                        r41.first = status;
                        r41.second = fragment;

                        VarHandle.storeStoreFence();

                        value3.differ.submitList(previewEntries, r41);

                        // Scroll restoration is tried at most once per fragment; once
                        // scrollRestored is set, later loaded states only submit lists.
                        if (fragment.scrollRestored) {
                            return unit;
                        }

                        EntryKey lastOpenedDetails = fragment.lastOpenedEntry();
                        if (lastOpenedDetails == null) {
                            return unit;
                        }
                        // Set before the position lookup, so an entry with no stored position
                        // still ends further attempts.
                        fragment.scrollRestored = true;

                        // Looks up the last opened entry in entryPositions; no handle means there
                        // is nothing to scroll to.
                        ComponentPair entryScreenHandle = (ComponentPair) ((EntryPositions) fragment.entryPositions.getValue()).byEntry.get(lastOpenedDetails);
                        if (entryScreenHandle == null) {
                            return unit;
                        }

                        FragmentBinding fragmentBinding = fragment.binding;
                        fragmentBinding.getClass();
                        View recyclerView = fragmentBinding.list;

                        ViewTask r42 = new ViewTask(4);
                        r42.first = fragment;
                        r42.second = entryScreenHandle;

                        VarHandle.storeStoreFence();
                        // Posted to the list view rather than run inline, so it runs on a later
                        // pass of the view's message queue.
                        recyclerView.post(r42);
                        return unit;
                    }
                    if (preview instanceof ErrorState) {
                        binding = fragment.binding;
                        binding.getClass();
                        binding.progress.setVisibility(View.GONE);
                        binding = fragment.binding;
                        binding.getClass();
                        binding.swipeRefresh.setVisibility(View.VISIBLE);

                        binding = fragment.binding;
                        binding.getClass();
                        binding.message.setVisibility(View.VISIBLE);

                        binding = fragment.binding;
                        binding.getClass();

                        TextView textView2 = binding.message;

                        // The error text comes from fragment.k with the state's message resource
                        // and args, and the adapter then gets an empty list so no earlier entries
                        // stay visible.
                        ErrorState errorState = (ErrorState) preview;
                        int value3 = errorState.messageRes;
                        Object[] resource = errorState.messageArgs.toArray(new Object[0]);

                        textView2.setText(fragment.k(value3, Arrays.copyOf(resource, resource.length)));

                        ((EntryAdapter) vmLazy.getValue()).submitList(CollectionsKt.emptyList());

                        return unit;
                    }
                    else {
                        Failures.fail();
                        return null;
                    }
                }
                // Reached only for LoadingState: progress shown, message and list hidden.
                binding = fragment.binding;
                binding.getClass();
                binding.progress.setVisibility(View.VISIBLE);

                binding = fragment.binding;
                binding.getClass();
                binding.message.setVisibility(View.GONE);

                binding = fragment.binding;
                binding.getClass();
                binding.swipeRefresh.setVisibility(View.GONE);

                return unit;
            }
        }
    }
}
