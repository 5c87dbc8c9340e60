/*
 * Shows a RecyclerView list with a toolbar and a progress bar. The constructor wires two lazily
 * built values, a UI state flow and a list adapter, and gives each of them a back-reference to the
 * fragment. onCreateView inflates the layout and stores a binding, which onViewCreated then uses
 * to hook up the toolbar, the list and two coroutines. onDestroyView drops the binding, so any
 * view work must happen between those two calls.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.lang.invoke.VarHandle;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.obtevia.nightly.R;

public final class DateFragment extends BaseFragment {
    public final SynchronizedLazy bookmarksLazy;
    public final SynchronizedLazy enclosuresLazy;
    public final ReadOnlyFlowWrapper uiStateCollector;
    public final MutableStateFlow uiStateFlow;
    public FragmentEnclosuresBinding binding;
    /**
     * Shared by all instances; formats with the locale's medium date style and short time style.
     */
    public static final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT);
    public final DateAdapter adapter;

    public DateFragment() {
        final DateFragmentInitializer enclosuresInitializer = new DateFragmentInitializer(0);
        enclosuresInitializer.owner = this;
        // The fence orders the owner store before the initializer is handed to the lazy that
        // publishes it; the same pattern guards the other two back-references below.
        VarHandle.storeStoreFence();
        this.enclosuresLazy = new SynchronizedLazy(enclosuresInitializer);
        final DateFragmentInitializer bookmarksInitializer = new DateFragmentInitializer(1);
        bookmarksInitializer.owner = this;
        VarHandle.storeStoreFence();
        this.bookmarksLazy = new SynchronizedLazy(bookmarksInitializer);
        // The state starts at the no-op singleton, and uiStateCollector exposes this same flow
        // read-only for onViewCreated to collect.
        this.uiStateFlow = StateFlowKt.MutableStateFlow(NoOpSingleton.INSTANCE);
        this.uiStateCollector = new ReadOnlyFlowWrapper(this.uiStateFlow);
        final TargetHolder adapterFactory = new TargetHolder(20);
        adapterFactory.target = this;
        VarHandle.storeStoreFence();
        this.adapter = new DateAdapter(adapterFactory);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final int id = R.layout.fragment_enclosures;
        final View inflate = layoutInflater.inflate(id, viewGroup, false);
        final int id2 = R.id.list;
        // id of the view reported when a required child is missing
        int missingId = id2;
        // Children are looked up in the order list, progress, toolbar, and the first one that is
        // missing stops the chain.
        RecyclerView bindChildView = (RecyclerView) ViewBinder.findChildViewById(inflate, id2);
        if (bindChildView != null) {
            final int id3 = R.id.progress;
            missingId = id3;
            ProgressBar bindChildView2 = (ProgressBar) ViewBinder.findChildViewById(inflate, id3);
            if (bindChildView2 != null) {
                final int id4 = R.id.toolbar;
                missingId = id4;
                MaterialToolbar bindChildView3 = (MaterialToolbar) ViewBinder.findChildViewById(inflate, id4);
                if (bindChildView3 != null) {
                    // The layout's root must be a ConstraintLayout, otherwise this cast throws
                    // ClassCastException.
                    final ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    final FragmentEnclosuresBinding b = new FragmentEnclosuresBinding(0);
                    b.list = bindChildView;
                    b.progress = bindChildView2;
                    b.toolbar = bindChildView3;
                    // The binding is fully filled before it is stored in the field that
                    // onViewCreated reads.
                    VarHandle.storeStoreFence();
                    this.binding = b;
                    return constraintLayout;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        this.called = true;
        // Clearing the binding releases the view references; after this, the getClass() checks in
        // onViewCreated would throw NullPointerException.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(final View view) {
        // These getClass() calls act as null checks: a null view or binding throws
        // NullPointerException before any wiring is done.
        view.getClass();
        final FragmentEnclosuresBinding binding = this.binding;
        binding.getClass();
        final NavigationClickListener navigationClickListener = new NavigationClickListener(2);
        navigationClickListener.owner = this;
        VarHandle.storeStoreFence();
        binding.toolbar.setNavigationOnClickListener(navigationClickListener);
        final FragmentEnclosuresBinding binding2 = this.binding;
        binding2.getClass();
        final RecyclerView recyclerView = binding2.list;
        this.requireContext();
        final LinearLayoutManager layoutManager = new LinearLayoutManager();
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
        recyclerView.setAdapter((RecyclerView.Adapter)this.adapter);
        // The dp_8 dimension is converted to pixels for the device density, e.g. 8 dp becomes 16
        // px at density 2.0.
        final int dimensionPixelSize = recyclerView.getResources().getDimensionPixelSize(R.dimen.dp_8);
        final SpacingDecoration spacingDecoration = new SpacingDecoration(1, (byte) 0);
        spacingDecoration.spacing = dimensionPixelSize;
        VarHandle.storeStoreFence();
        recyclerView.addItemDecoration(spacingDecoration);
        // Both coroutines take their scopes from getViewLifecycleOwner(), so they belong to the
        // current view rather than to the fragment instance.
        CoroutineUtils.launch(CoroutineUtils.scopeOf(this.getViewLifecycleOwner()), null, null, new BackgroundTaskCoroutine(this, 1), 3);
        // onEach passes each value emitted by uiStateFlow to the ExportTask callback, and launchIn
        // starts that collection in the view scope.
        FlowKt.launchIn(FlowKt.onEach(this.uiStateCollector, new ExportTask(this, null, 4)), CoroutineUtils.scopeOf(this.getViewLifecycleOwner()));
    }

    /** Checks the saved files before the list loads. */
    public DatabaseJob databaseJob;

    @Override
    public final void onCreate() {
        // Runs on every onCreate and replaces any earlier DatabaseJob; both calls need an attached
        // context.
        this.databaseJob = new DatabaseJob(requireContext(), WorkDatabaseKt.database(requireContext()));
    }
}
