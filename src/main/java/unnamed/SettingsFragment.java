/*
 * Backs a settings screen whose log-out row and view binding are built from a settings view model.
 * The constructor sets up two lazily built view models, a MutableStateFlow of UI state seeded with
 * InitialSettingsState, a read-only wrapper over that flow, and the ResultLauncher that z returns
 * for a SQLite document request. Method s inflates the layout and stores every required child view
 * in binding, t drops binding, and w, which needs binding set, wires the toolbar, computes the
 * first UI state through updateUiState and then collects the wrapped flow. updateUiState turns the
 * view model's settings into a title and subtitle and publishes them with a compare-and-set loop.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.obtevia.nightly.R;

public final class SettingsFragment extends BaseFragment {

    /**
     * Read on each getViewModel call, which casts its value to SettingsViewModel; its initializer
     * is tagged 0 and holds this fragment as owner.
     */
    public final SynchronizedLazy settingsViewModelLazy;
    public final SynchronizedLazy viewModelLazy;
    /**
     * Set by s and cleared by t, so w and any other reader of the views must run between those two
     * calls or their getClass null checks throw NullPointerException.
     */
    public SettingsBinding binding;
    /**
     * Starts as InitialSettingsState.INSTANCE; updateUiState replaces it through compareAndSet
     * rather than a plain set.
     */
    public final MutableStateFlow uiState;
    public final ReadOnlyFlowWrapper viewModelScope;
    public final ResultLauncher viewModelHolder;

    public SettingsFragment() {
        // Tag 0 feeds settingsViewModelLazy and tag 1 below feeds viewModelLazy; each initializer
        // keeps this fragment as its owner.
        final SettingsViewModelInitializer settingsInitializer = new SettingsViewModelInitializer(0);
        settingsInitializer.owner = this;
        // The fence keeps the owner store from being reordered after the initializer is handed to
        // SynchronizedLazy. The later fences in this constructor do the same for their objects.
        VarHandle.storeStoreFence();
        this.settingsViewModelLazy = new SynchronizedLazy(settingsInitializer);
        final SettingsViewModelInitializer initializer = new SettingsViewModelInitializer(1);
        initializer.owner = this;
        VarHandle.storeStoreFence();
        this.viewModelLazy = new SynchronizedLazy(initializer);
        this.uiState = StateFlowKt.MutableStateFlow(InitialSettingsState.INSTANCE);
        // Must come after uiState is assigned, because the wrapper is built around that exact flow
        // instance and w later collects it.
        this.viewModelScope = new ReadOnlyFlowWrapper(uiState);
        final CreateDocumentContract databaseRequest = new CreateDocumentContract();
        databaseRequest.f = "application/x-sqlite3";
        VarHandle.storeStoreFence();
        final ViewModelFactory resultCallback = new ViewModelFactory(8);
        resultCallback.owner = this;
        VarHandle.storeStoreFence();
        // z receives the SQLite document request and a callback tagged 8 that holds this fragment;
        // its result is kept as viewModelHolder.
        this.viewModelHolder = z(databaseRequest, resultCallback);
    }

    public final SettingsViewModel getViewModel() {
        return (SettingsViewModel) this.settingsViewModelLazy.getValue();
    }

    /**
     * Derives the log-out row's title and subtitle from the view model's backend type and url and
     * publishes a new SettingsUiState. The settings state is read once before the loop, so a retry
     * rebuilds the same values and only compares them against a fresh snapshot of the flow.
     */
    public final void updateUiState() {
        final SettingsState state = this.getViewModel().settings.getState();
        final BackendType logoutType = state.backend;
        MutableStateFlow mutableStateFlow;
        Object current;
        SettingsUiState newState;
        // Retry until the state flow accepts the update
        do {
            // The flow is re-read on every attempt; current serves only as the expected value for
            // compareAndSet and is not used to build the new state.
            mutableStateFlow = this.uiState;
            current = mutableStateFlow.getValue();
            int n2 = -1;
            final int n;
            // A null backend yields -1, which the next check turns into IllegalStateException.
            if (logoutType == null) {
                n = -1;
            }
            else {
                // The switch map turns the enum ordinal into a case number, so the branches below
                // do not depend on the enum's declaration order.
                n = BackendTypeOrdinalMap.$SwitchMap$unnamed$BackendType[logoutType.ordinal()];
            }
            if (n == -1) {
                throw new IllegalStateException();
            }
            String string2 = "";
            String string;
            // Case 1 gets the delete-all-data title with an empty subtitle, case 2 gets the
            // log-out title with the url as subtitle, and any other case calls Failures.fail and
            // returns without touching uiState.
            if (n != 1) {
                if (n != 2) {
                    Failures.fail();
                    return;
                }
                string = this.j(R.string.log_out);
                string.getClass();
                // The backend is looked up again; it is the same value as before, so n2 equals n,
                // which is 2 on this path.
                if (logoutType != null) {
                    n2 = BackendTypeOrdinalMap.$SwitchMap$unnamed$BackendType[logoutType.ordinal()];
                }
                if (n2 != 1) {
                    if (n2 != 2) {
                        throw new IllegalStateException();
                    }
                    // A missing url shows an empty subtitle.
                    final String url = state.url == null ? "" : state.url;
                    // replace removes every occurrence of each scheme prefix, not only a leading
                    // one; a url that begins with the https prefix shows only what follows its
                    // double slash.
                    string2 = url.replace("https://", "").replace("http://", "");
                }
            }
            else {
                string = this.j(R.string.delete_all_data);
                string.getClass();
            }
            // A fresh object is built on every attempt, so a failed compareAndSet never leaves a
            // partly reused state in the flow.
            newState = new SettingsUiState();
            newState.conf = state;
            newState.logOutTitle = string;
            newState.logOutSubtitle = string2;
            VarHandle.storeStoreFence();
        } while (!mutableStateFlow.compareAndSet(current, newState));
    }

    /**
     * Inflates fragment_settings without attaching it to viewGroup, then looks up each required
     * child by id in a fixed order; the first missing view stops the lookups, and only when every
     * view is found are they stored in a new SettingsBinding and the root returned.
     */
    @Override
    public final View s(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        // id always holds the id currently being looked up, so the exception at the end names the
        // first view that was not found; for example, a layout without logOutTitle reports the
        // resource name of R.id.logOutTitle.
        int id = R.id.backgroundSyncInterval;
        final TextView textView = (TextView) ViewBinder.findChildViewById(inflate, R.id.backgroundSyncInterval);
        if (textView != null) {
            id = R.id.backgroundSyncIntervalButton;
            final LinearLayout linearLayout = (LinearLayout) ViewBinder.findChildViewById(inflate, R.id.backgroundSyncIntervalButton);
            if (linearLayout != null) {
                id = R.id.cropPreviewImages;
                final MaterialSwitch materialSwitch = (MaterialSwitch) ViewBinder.findChildViewById(inflate, R.id.cropPreviewImages);
                if (materialSwitch != null) {
                    id = R.id.entryBodyFontSize;
                    final TextView textView2 = (TextView) ViewBinder.findChildViewById(inflate, R.id.entryBodyFontSize);
                    if (textView2 != null) {
                        id = R.id.entryBodyFontSizeButton;
                        final LinearLayout linearLayout2 = (LinearLayout) ViewBinder.findChildViewById(inflate, R.id.entryBodyFontSizeButton);
                        if (linearLayout2 != null) {
                            id = R.id.exportDatabase;
                            final LinearLayout linearLayout3 = (LinearLayout) ViewBinder.findChildViewById(inflate, R.id.exportDatabase);
                            if (linearLayout3 != null) {
                                id = R.id.logOut;
                                final LinearLayout mLinearLayout = (LinearLayout) ViewBinder.findChildViewById(inflate, R.id.logOut);
                                if (mLinearLayout != null) {
                                    id = R.id.logOutSubtitle;
                                    final TextView textView3 = (TextView) ViewBinder.findChildViewById(inflate, R.id.logOutSubtitle);
                                    if (textView3 != null) {
                                        id = R.id.logOutTitle;
                                        final TextView textView4 = (TextView) ViewBinder.findChildViewById(inflate, R.id.logOutTitle);
                                        if (textView4 != null) {
                                            id = R.id.manageEnclosures;
                                            final LinearLayout linearLayout4 = (LinearLayout) ViewBinder.findChildViewById(inflate, R.id.manageEnclosures);
                                            if (linearLayout4 != null) {
                                                id = R.id.progress;
                                                final ProgressBar progressBar = (ProgressBar) ViewBinder.findChildViewById(inflate, R.id.progress);
                                                if (progressBar != null) {
                                                    id = R.id.settings;
                                                    final ScrollView scrollView = (ScrollView) ViewBinder.findChildViewById(inflate, R.id.settings);
                                                    if (scrollView != null) {
                                                        id = R.id.showAuthorName;
                                                        final MaterialSwitch materialSwitch2 = (MaterialSwitch) ViewBinder.findChildViewById(inflate, R.id.showAuthorName);
                                                        if (materialSwitch2 != null) {
                                                            id = R.id.showPodcastsTab;
                                                            final MaterialSwitch materialSwitch3 = (MaterialSwitch) ViewBinder.findChildViewById(inflate, R.id.showPodcastsTab);
                                                            if (materialSwitch3 != null) {
                                                                id = R.id.showPreviewImages;
                                                                final MaterialSwitch materialSwitch4 = (MaterialSwitch) ViewBinder.findChildViewById(inflate, R.id.showPreviewImages);
                                                                if (materialSwitch4 != null) {
                                                                    id = R.id.showPreviewText;
                                                                    final MaterialSwitch materialSwitch5 = (MaterialSwitch) ViewBinder.findChildViewById(inflate, R.id.showPreviewText);
                                                                    if (materialSwitch5 != null) {
                                                                        id = R.id.showTagsTab;
                                                                        final MaterialSwitch materialSwitch6 = (MaterialSwitch) ViewBinder.findChildViewById(inflate, R.id.showTagsTab);
                                                                        if (materialSwitch6 != null) {
                                                                            id = R.id.syncInBackground;
                                                                            final MaterialSwitch materialSwitch7 = (MaterialSwitch) ViewBinder.findChildViewById(inflate, R.id.syncInBackground);
                                                                            if (materialSwitch7 != null) {
                                                                                id = R.id.syncOnStartup;
                                                                                final MaterialSwitch materialSwitch8 = (MaterialSwitch) ViewBinder.findChildViewById(inflate, R.id.syncOnStartup);
                                                                                if (materialSwitch8 != null) {
                                                                                    id = R.id.toolbar;
                                                                                    final MaterialToolbar toolbar = (MaterialToolbar) ViewBinder.findChildViewById(inflate, R.id.toolbar);
                                                                                    if (toolbar != null) {
                                                                                        id = R.id.useBuiltInAudioPlayer;
                                                                                        final MaterialSwitch materialSwitch9 = (MaterialSwitch) ViewBinder.findChildViewById(inflate, R.id.useBuiltInAudioPlayer);
                                                                                        if (materialSwitch9 != null) {
                                                                                            id = R.id.useBuiltInBrowser;
                                                                                            final MaterialSwitch materialSwitch10 = (MaterialSwitch) ViewBinder.findChildViewById(inflate, R.id.useBuiltInBrowser);
                                                                                            if (materialSwitch10 != null) {
                                                                                                // The layout root must be a ConstraintLayout; any
                                                                                                // other root type throws ClassCastException here.
                                                                                                final ConstraintLayout binding = (ConstraintLayout)inflate;
                                                                                                final SettingsBinding write = new SettingsBinding();
                                                                                                write.backgroundSyncInterval = textView;
                                                                                                write.backgroundSyncIntervalButton = linearLayout;
                                                                                                write.cropPreviewImages = materialSwitch;
                                                                                                write.entryBodyFontSize = textView2;
                                                                                                write.entryBodyFontSizeButton = linearLayout2;
                                                                                                write.exportDatabase = linearLayout3;
                                                                                                write.logOut = mLinearLayout;
                                                                                                write.logOutSubtitle = textView3;
                                                                                                write.logOutTitle = textView4;
                                                                                                write.manageEnclosures = linearLayout4;
                                                                                                write.progress = progressBar;
                                                                                                write.settings = scrollView;
                                                                                                write.showAuthorName = materialSwitch2;
                                                                                                write.showPodcastsTab = materialSwitch3;
                                                                                                write.showPreviewImages = materialSwitch4;
                                                                                                write.showPreviewText = materialSwitch5;
                                                                                                write.showTagsTab = materialSwitch6;
                                                                                                write.syncInBackground = materialSwitch7;
                                                                                                write.syncOnStartup = materialSwitch8;
                                                                                                write.toolbar = toolbar;
                                                                                                write.useBuiltInAudioPlayer = materialSwitch9;
                                                                                                write.useBuiltInBrowser = materialSwitch10;
                                                                                                VarHandle.storeStoreFence();
                                                                                                // binding is assigned only after all views were
                                                                                                // found, so a missing view leaves the field holding
                                                                                                // whatever value it had before.
                                                                                                this.binding = write;
                                                                                                binding.getClass();
                                                                                                return (View)binding;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void t() {
        this.called = true;
        this.binding = null;
    }

    @Override
    public final void w(final View view) {
        view.getClass();
        final SettingsBinding binding = this.binding;
        // Throws NullPointerException when binding is null, meaning s has not run yet or t has
        // already cleared it.
        binding.getClass();
        ViewCompatHelper.setOnApplyWindowInsetsListener(binding.toolbar, new InsetsPaddingListener(18));
        final SettingsBinding binding2 = this.binding;
        binding2.getClass();
        final NavigationClickListener clickListener = new NavigationClickListener(0);
        // The click listener is tagged 0 and keeps this fragment as its owner.
        clickListener.owner = this;
        VarHandle.storeStoreFence();
        binding2.toolbar.setNavigationOnClickListener(clickListener);
        // Runs before collection starts; a StateFlow hands each new collector its current value
        // first, so the first value collected is normally this computed state rather than
        // InitialSettingsState.
        this.updateUiState();
        final ExportTask exportTask = new ExportTask(this, null, 23);
        // Each state of viewModelScope goes to ExportTask, collected in the view's scope.
        FlowKt.launchIn(FlowKt.onEach(this.viewModelScope, exportTask), CoroutineUtils.scopeOf(this.l()));
    }

    /** The app database. */
    public final AppDatabase getDatabase() {
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context, so call this only while it is attached.
        return WorkDatabaseKt.database(requireContext());
    }
}
