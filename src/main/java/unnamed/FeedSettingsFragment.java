/*
 * Settings screen for a feed, covering blocked words, preview images and opening entries in the
 * browser. onCreateView inflates the layout and fills a FeedSettingsBinding that onViewCreated
 * then wires up and onDestroyView clears, so binding is only usable between those two calls.
 * onViewCreated seeds blockedWordsFlow from a lazily read stored value and starts two collectors,
 * one on that flow and one on the read-only wrapper of previewImagesFlow, both scoped to the view
 * lifecycle owner. The view model and stored blocked words are each created on first use through a
 * SynchronizedLazy built in the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.lang.invoke.VarHandle;
import java.util.List;
import java.util.WeakHashMap;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.obtevia.nightly.R;

public final class FeedSettingsFragment
extends BaseFragment
{
    // Trims each comma-separated word and joins them again without a trailing comma.
    public static String normalizeBlockedWords(String blockedWords) {
        // Splitting keeps empty pieces; they are dropped, so ", a" becomes "a".
        List keywords = StringsKt.split(blockedWords, new String[]{","});

        if (keywords.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        for (String it : (Iterable<String>)keywords) {
            String word = StringsKt.trim(it).toString();
            if (word.isEmpty()) {
                continue;
            }
            builder.append(word);
            builder.append(",");
        }

        // Every kept word is followed by a comma, so the last character is cut: " a, ,b " builds
        // "a,b," (length 4) and take(3) gives "a,b"; when no word survives the result is "",
        // lastIndex is -1 and is clamped to 0, giving "".
        String result = builder.toString();
        int lastIndex = result.length() - 1;
        return StringsKt.take(lastIndex < 0 ? 0 : lastIndex, result);
    }

    /**
     * The view model is built by the second LazyArgument on the first call and the same instance
     * is returned after that.
     */
    public final FeedSettingsViewModel getViewModel() {
        return (FeedSettingsViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Required children are looked up in a fixed order; id always holds the last id tried, so
        // when a lookup returns null the thrown message names exactly that view.
        final View view = inflater.inflate(R.layout.fragment_feed_settings, container, false);
        int id = R.id.blockedWords;
        TextView blockedWords = (TextView) ViewBinder.findChildViewById(view, id);

        if (blockedWords != null) {
            id = R.id.blockedWordsPanel;
            LinearLayout blockedWordsPanel = (LinearLayout) ViewBinder.findChildViewById(view, id);

            if (blockedWordsPanel != null) {
                id = R.id.openEntriesInBrowser;
                MaterialSwitch openEntriesInBrowser = (MaterialSwitch) ViewBinder.findChildViewById(view, id);

                if (openEntriesInBrowser != null) {
                    id = R.id.progress;
                    ProgressBar progress = (ProgressBar) ViewBinder.findChildViewById(view, id);

                    if (progress != null) {
                        id = R.id.settings;
                        ScrollView settings = (ScrollView) ViewBinder.findChildViewById(view, id);

                        if (settings != null) {
                            id = R.id.showPreviewImages;
                            TextView showPreviewImages = (TextView) ViewBinder.findChildViewById(view, id);

                            if (showPreviewImages != null) {
                                id = R.id.showPreviewImagesPanel;
                                LinearLayout showPreviewImagesPanel = (LinearLayout) ViewBinder.findChildViewById(view, id);

                                if (showPreviewImagesPanel != null) {
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBinder.findChildViewById(view, id);

                                    if (toolbar != null) {
                                        ConstraintLayout root = (ConstraintLayout)view;
                                        FeedSettingsBinding binding = new FeedSettingsBinding();
                                        binding.blockedWords = blockedWords;
                                        binding.blockedWordsPanel = blockedWordsPanel;
                                        binding.openEntriesInBrowser = openEntriesInBrowser;
                                        binding.progress = progress;
                                        binding.settings = settings;
                                        binding.showPreviewImages = showPreviewImages;
                                        binding.showPreviewImagesPanel = showPreviewImagesPanel;
                                        binding.toolbar = toolbar;
                                        // The fence keeps the stores into the binding's fields
                                        // from being reordered after the store that publishes it
                                        // in this.binding.
                                        VarHandle.storeStoreFence();
                                        this.binding = binding;

                                        return (View)root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the eight lookups above returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        // Dropping the binding releases the view references; onViewCreated reads this.binding
        // without a null check, so it must not run after this without a fresh onCreateView.
        this.called = true;
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view) {
        FeedSettingsBinding binding = this.binding;
        MaterialToolbar toolbar = binding.toolbar;
        // The toolbar and the scroll view each get their own InsetsPaddingListener, built with
        // different mode values.
        InsetsPaddingListener toolbarInsets = new InsetsPaddingListener(1);
        WeakHashMap viewMap = ViewCompatHelper.viewMap;
        ViewCompatHelper.setOnApplyWindowInsetsListener(toolbar, toolbarInsets);

        binding = this.binding;
        ScrollView settings = binding.settings;
        ViewCompatHelper.setOnApplyWindowInsetsListener(settings, new InsetsPaddingListener(2));

        binding = this.binding;
        Toolbar toolbarView = binding.toolbar;
        // The listener keeps a reference to this fragment, stored before the fence so it is
        // visible once the listener is installed.
        NavigationClickListener clickListener = new NavigationClickListener(4);
        clickListener.fragment = this;
        VarHandle.storeStoreFence();
        toolbarView.setNavigationOnClickListener(clickListener);

        // Atomically replaces the current blocked words with the stored ones.
        MutableStateFlow flow = this.blockedWordsFlow;
        Object blockedWords;
        Object newValue;
        // The loop rereads the flow and retries the compare-and-set when another writer changed
        // the value between the read and the set; the new value depends only on the stored blocked
        // words, not on the current one.
        do {
            blockedWords = flow.getValue();
            String current = (String) blockedWords;
            String update = (String)this.blockedWordsLazy.getValue();
            newValue = update;
        } 
        while (!flow.compareAndSet(blockedWords, newValue));

        // launchIn with the view lifecycle owner's scope ties both collectors to the view's
        // lifetime; action 0 reacts to blocked-word changes and action 1 to preview-image state.
        FlowKt.launchIn(FlowKt.onEach(flow, new FeedSettingsFlowAction(this, null, 0)), CoroutineUtils.scopeOf(this.getViewLifecycleOwner()));
        FeedSettingsFlowAction onPreviewImagesUpdate = new FeedSettingsFlowAction(this, null, 1);
        FlowKt.launchIn(FlowKt.onEach(this.previewImagesCollector, onPreviewImagesUpdate), CoroutineUtils.scopeOf(this.getViewLifecycleOwner()));
    }

    /**
     * Both lazies hold a back-reference to this fragment but run nothing until first read; blocked
     * words start as "" and the preview-image flow starts at InitialState.
     */
    public FeedSettingsFragment() {
        super();

        LazyArgument lazyArg1 = new LazyArgument(0);
        lazyArg1.fragment = this;
        VarHandle.storeStoreFence();
        this.blockedWordsLazy = new SynchronizedLazy(lazyArg1);

        LazyArgument lazyArg2 = new LazyArgument(1);
        lazyArg2.fragment = this;
        VarHandle.storeStoreFence();
        this.viewModelLazy = new SynchronizedLazy(lazyArg2);
        
        this.blockedWordsFlow = StateFlowKt.MutableStateFlow("");
        this.previewImagesFlow = StateFlowKt.MutableStateFlow(InitialState.INSTANCE);
        this.previewImagesCollector = new ReadOnlyFlowWrapper(this.previewImagesFlow);
    }

    public final MutableStateFlow blockedWordsFlow;
    public final MutableStateFlow previewImagesFlow;
    public final ReadOnlyFlowWrapper previewImagesCollector;
    /**
     * Null before onCreateView and after onDestroyView.
     */
    public FeedSettingsBinding binding;
    public final SynchronizedLazy blockedWordsLazy;
    public final SynchronizedLazy viewModelLazy;
}
