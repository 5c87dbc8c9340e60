/*
 * Search screen fragment that inflates its layout in s and binds six child views into a holder. In
 * w it wires insets padding, toolbar and clear-button listeners, a query text watcher, posted
 * tasks and a list with a lazily obtained adapter, then launches two coroutine jobs. Each helper
 * object it creates receives a reference back to the fragment. The binding exists only from s
 * until t clears it, so w must run between them. openEntry replaces the current fragment with an
 * EntryFragment for one entry id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.lang.invoke.VarHandle;
import java.util.WeakHashMap;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.obtevia.nightly.R;

public final class SearchFragment extends BaseFragment {

    public final MutableStateFlow queryState;
    public final MutableStateFlow entriesState;
    public final ReadOnlyFlowWrapper entriesHolder;
    public final SynchronizedLazy adapterLazy;
    public ViewBindingHolder binding;

    public SearchFragment() {
        this.queryState = StateFlowKt.MutableStateFlow(null);
        this.entriesState = StateFlowKt.MutableStateFlow(Idle.INSTANCE);
        this.entriesHolder = new ReadOnlyFlowWrapper(this.entriesState);
        ComponentHolder componentHolder = new ComponentHolder(13);
        componentHolder.owner = this;
        // Orders the owner write before the holder is handed to SynchronizedLazy;
        // adapterLazy.getValue() in w supplies the list adapter.
        VarHandle.storeStoreFence();
        this.adapterLazy = new SynchronizedLazy(componentHolder);
    }

    public final void openEntry(String str) {
        FragmentManager host = h();
        // The EntryFragment carries entryId = str in its arguments bundle; replace and
        // addToBackStack must come before commit, which applies the transaction.
        BackStackRecord transaction = new BackStackRecord(host);
        ComponentPair[] componentPairArr = new ComponentPair[1];
        componentPairArr[0] = new ComponentPair("entryId", str);
        transaction.replace(EntryFragment.class, Utils.buildBundle(componentPairArr));
        transaction.addToBackStack();
        transaction.commit(true);
    }

    @Override
    public final View s(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout parameters.
        View inflate = inflater.inflate(R.layout.fragment_search, container, false);
        // i always holds the id being looked up, so a failed lookup names that view. For example,
        // a missing message view stops at i = R.id.message, and the exception reports that
        // resource's name.
        int i = R.id.clear;
        ImageView imageView = (ImageView) ViewBinder.findChildViewById(inflate, R.id.clear);
        if (imageView != null) {
            i = R.id.list;
            RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(inflate, R.id.list);
            if (recyclerView != null) {
                i = R.id.message;
                TextView textView = (TextView) ViewBinder.findChildViewById(inflate, R.id.message);
                if (textView != null) {
                    i = R.id.progress;
                    ProgressBar progressBar = (ProgressBar) ViewBinder.findChildViewById(inflate, R.id.progress);
                    if (progressBar != null) {
                        i = R.id.query;
                        EditText editText = (EditText) ViewBinder.findChildViewById(inflate, R.id.query);
                        if (editText != null) {
                            i = R.id.toolbar;
                            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBinder.findChildViewById(inflate, R.id.toolbar);
                            if (materialToolbar != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                ViewBindingHolder bindingHolder = new ViewBindingHolder();
                                bindingHolder.first = imageView;
                                bindingHolder.second = recyclerView;
                                bindingHolder.third = textView;
                                bindingHolder.fourth = progressBar;
                                bindingHolder.fifth = editText;
                                bindingHolder.sixth = materialToolbar;
                                // The fence orders the holder's field writes before binding is
                                // published.
                                VarHandle.storeStoreFence();
                                this.binding = bindingHolder;
                                return constraintLayout;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void t() {
        // Dropping the binding releases the views; a later w call fails on binding.getClass()
        // until s runs again.
        this.called = true;
        this.binding = null;
    }

    @Override
    public final void w(View view) {
        // These getClass() calls, here and below, act as null checks that fail fast if the view or
        // the binding is missing.
        view.getClass();
        ViewBindingHolder binding1 = this.binding;
        binding1.getClass();
        MaterialToolbar toolbar = (MaterialToolbar) binding1.sixth;
        // Mode 17 puts the top edge of inset type 1 into the toolbar's top padding.
        InsetsPaddingListener insetsPaddingListener = new InsetsPaddingListener(17);
        WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
        ViewCompatHelper.setOnApplyWindowInsetsListener(toolbar, insetsPaddingListener);
        ViewBindingHolder binding2 = this.binding;
        binding2.getClass();
        MaterialToolbar toolbar2 = (MaterialToolbar) binding2.sixth;
        FragmentClickListener navigationListener = new FragmentClickListener(0);
        navigationListener.fragment = this;
        VarHandle.storeStoreFence();
        toolbar2.setNavigationOnClickListener(navigationListener);
        ViewBindingHolder binding3 = this.binding;
        binding3.getClass();
        View toolbar3 = (MaterialToolbar) binding3.sixth;
        // The posted tasks run later from the view's message queue, after this setup returns; task
        // 2 waits at least an extra 300 ms.
        SearchRunnable toolbarTask = new SearchRunnable(0);
        toolbarTask.fragment = this;
        VarHandle.storeStoreFence();
        toolbar3.post(toolbarTask);
        ViewBindingHolder binding4 = this.binding;
        binding4.getClass();
        TextView query = (EditText) binding4.fifth;
        // Every edit of the query field is reported to this watcher, which holds the fragment.
        TextChangeWatcher textWatcher = new TextChangeWatcher(2);
        textWatcher.fragment = this;
        VarHandle.storeStoreFence();
        query.addTextChangedListener(textWatcher);
        ViewBindingHolder binding5 = this.binding;
        binding5.getClass();
        View view2 = (EditText) binding5.fifth;
        SearchRunnable queryTask = new SearchRunnable(1);
        queryTask.fragment = this;
        VarHandle.storeStoreFence();
        view2.post(queryTask);
        ViewBindingHolder binding6 = this.binding;
        binding6.getClass();
        View query2 = (EditText) binding6.fifth;
        SearchRunnable delayedQueryTask = new SearchRunnable(2);
        delayedQueryTask.fragment = this;
        VarHandle.storeStoreFence();
        query2.postDelayed(delayedQueryTask, 300L);
        ViewBindingHolder binding7 = this.binding;
        binding7.getClass();
        View clearView = (ImageView) binding7.first;
        FragmentClickListener clearListener = new FragmentClickListener(1);
        clearListener.fragment = this;
        VarHandle.storeStoreFence();
        clearView.setOnClickListener(clearListener);
        ViewBindingHolder binding8 = this.binding;
        binding8.getClass();
        RecyclerView listView = (RecyclerView) binding8.second;
        // Fixed size tells RecyclerView that adapter changes do not alter the list's own size, so
        // the list itself is not relaid out for them.
        listView.setHasFixedSize(true);
        listView.getContext();
        listView.setLayoutManager(new LinearLayoutManager());
        EntryAdapter adapter = (EntryAdapter) this.adapterLazy.getValue();
        listView.setAdapter(adapter);
        // getDimensionPixelSize converts the entries_cards_gap dimension to whole pixels for
        // CardGapDecoration.
        int dimension = listView.getResources().getDimensionPixelSize(R.dimen.entries_cards_gap);
        CardGapDecoration decoration = new CardGapDecoration(dimension);
        listView.addItemDecoration(decoration);
        // Both jobs start each time w runs, in the scope built from l(); SearchFlowJob kinds 0 and
        // 2 are used.
        CoroutineUtils.launch(CoroutineUtils.scopeOf(l()), null, null, new SearchFlowJob(this, null, 0), 3);
        CoroutineUtils.launch(CoroutineUtils.scopeOf(l()), null, null, new SearchFlowJob(this, null, 2), 3);
    }
}
