/*
 * Runs the suspend bodies behind several screens, chosen by kind. g makes a fresh copy through l
 * that carries the incoming value, and n on that copy switches on kind. The enclosures and
 * settings branches redraw views from a state object, swapping a progress indicator for content
 * once the state has loaded; the settings branch also wires every control to write a SettingChange
 * to the view model's store. The bookmark branch writes to the database and reloads the entry, and
 * the preview-images branch replaces a flow value with compare-and-set.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.materialswitch.MaterialSwitch;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.obtevia.nightly.R;

/**
 * Several screen lambdas by kind: 4 renders the enclosures screen's state, 9 toggles an entry's
 * bookmark, 10 shows a feed's new preview-images choice, 23 renders the settings screen's state.
 * Kinds 4 and 23 take the state as their value; 9 and 10 run in a scope.
 */
public final class ExportTask extends SuspendLambdaBase {
    /**
     * Choices for the background sync interval in minutes; the setting itself is stored in
     * milliseconds.
     */
    private static final long[] SYNC_INTERVALS_MINUTES = {15, 30, 60, 180, 360, 720, 1440};
    /**
     * Entry body font size choices; the picked number itself is stored.
     */
    private static final int[] FONT_SIZES = {12, 14, 16, 18, 20, 24};

    public final int kind;
    public final Object owner;
    /**
     * Extra input next to owner: the EntryFragment for kind 9 and the Boolean choice for kind 10.
     */
    public final Object arg;
    /**
     * The value passed to g, set on the copy made by l and read by kinds 4 and 23.
     */
    public Object value;

    public ExportTask(Object owner, Continuation continuation, int kind) {
        this(owner, null, continuation, kind);
    }

    public ExportTask(Object owner, Object arg, Continuation continuation, int kind) {
        super(2, continuation);
        this.owner = owner;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object g(Object value, Object continuation) {
        // Each call runs on its own copy, so this instance's value stays unchanged; n receives
        // Unit as the result to resume with.
        return ((ExportTask) l((Continuation) continuation, value)).n(Unit.INSTANCE);
    }

    @Override
    public Continuation l(Continuation completion, Object value) {
        ExportTask task = new ExportTask(this.owner, this.arg, completion, this.kind);
        task.value = value;
        return task;
    }

    @Override
    public Object n(Object result) {
        // A failed result is rethrown here before any branch runs.
        ResultKt.throwOnFailure(result);
        switch (this.kind) {
            case 4 -> renderEnclosures((DateFragment) this.owner, this.value);
            case 9 -> {
                FeedEntry entry = (FeedEntry) this.owner;
                EntryFragment fragment = (EntryFragment) this.arg;
                AppDatabase database = WorkDatabaseKt.database(fragment.requireContext());
                database.entries.setBookmarked(entry.entryId, !entry.extBookmarked);
                database.notifyChanged();
                // The screen and its menu hold the entry as stored, so the next tap toggles back.
                fragment.entry = EntryFragment.load(database, entry.entryId);
                fragment.menu.scope = fragment.entry;
            }
            case 10 -> {
                FeedSettingsFragment fragment = (FeedSettingsFragment) this.owner;
                Object current;
                do {
                    current = fragment.previewImagesFlow.getValue();
                    // While the flow holds something other than a Feed2, nothing is changed.
                    if (!(current instanceof Feed2)) {
                        break;
                    }
                } while (!fragment.previewImagesFlow.compareAndSet(current,
                        Feed2.copy$default((Feed2) current, null, null, null, (Boolean) this.arg, 15)));
            }
            // Every kind other than 4, 9 and 10 lands here, so owner must then be a
            // SettingsFragment.
            default -> renderSettings((SettingsFragment) this.owner, this.value);
        }
        return Unit.INSTANCE;
    }

    private static void renderEnclosures(DateFragment fragment, Object state) {
        FragmentEnclosuresBinding binding = fragment.binding;
        // Without a binding there are no views to update, so the state is dropped.
        if (binding == null) {
            return;
        }
        boolean loaded = state instanceof EnclosuresLoaded;
        binding.progress.setVisibility(loaded ? View.GONE : View.VISIBLE);
        binding.list.setVisibility(loaded ? View.VISIBLE : View.GONE);
        if (loaded) {
            // Only a loaded state hands items to the adapter; any other state keeps the progress
            // indicator shown.
            fragment.adapter.submitList(((EnclosuresLoaded) state).items);
        }
    }

    private static void renderSettings(SettingsFragment fragment, Object value) {
        SettingsBinding binding = fragment.binding;
        if (binding == null) {
            return;
        }
        boolean loaded = value instanceof SettingsUiState;
        binding.progress.setVisibility(loaded ? View.GONE : View.VISIBLE);
        binding.settings.setVisibility(loaded ? View.VISIBLE : View.GONE);
        if (!loaded) {
            return;
        }
        SettingsUiState state = (SettingsUiState) value;
        SettingsState conf = state.conf;
        // The numbers 0 to 8 are SettingChange ids, one per switch; 10 and 11 are used below for
        // the interval and the font size.
        bindSwitch(fragment, binding.syncOnStartup, 0, conf.syncOnStartup);
        bindSwitch(fragment, binding.showPreviewImages, 1, conf.defaultEnabled);
        bindSwitch(fragment, binding.cropPreviewImages, 2, conf.compact);
        bindSwitch(fragment, binding.showPreviewText, 3, conf.dimRead);
        bindSwitch(fragment, binding.showAuthorName, 4, conf.showAuthor);
        bindSwitch(fragment, binding.useBuiltInBrowser, 5, conf.browserPreference);
        bindSwitch(fragment, binding.useBuiltInAudioPlayer, 6, conf.useBuiltInPlayer);
        bindSwitch(fragment, binding.showPodcastsTab, 7, conf.showPodcastsTab);
        bindSwitch(fragment, binding.showTagsTab, 8, conf.showTagsTab);
        ToggleCheckListener syncListener = new ToggleCheckListener();
        syncListener.fragment = fragment;
        syncListener.binding = binding;
        // The listener is removed while the stored value is set, so setting it does not run the
        // listener; bindSwitch does the same.
        binding.syncInBackground.setOnCheckedChangeListener(null);
        binding.syncInBackground.setChecked(conf.syncInBackground);
        binding.syncInBackground.setOnCheckedChangeListener(syncListener);
        // The interval button is shown only while background sync is on.
        binding.backgroundSyncIntervalButton.setVisibility(conf.syncInBackground ? View.VISIBLE : View.GONE);

        // Labels are built in the same order as SYNC_INTERVALS_MINUTES, so the index a dialog
        // reports picks the matching number.
        String[] intervals = new String[SYNC_INTERVALS_MINUTES.length];
        for (int i = 0; i < intervals.length; i++) {
            intervals[i] = intervalText(fragment, SYNC_INTERVALS_MINUTES[i]);
        }
        // The stored milliseconds are shown as whole minutes: 10,800,000 ms is 180 minutes, which
        // intervalText shows in hours.
        binding.backgroundSyncInterval.setText(intervalText(fragment, conf.backgroundSyncIntervalMillis / 60000));
        binding.backgroundSyncIntervalButton.setOnClickListener(v -> choose(fragment, R.string.background_sync_interval, intervals, i -> {
            SettingChange change = new SettingChange(10);
            // The array holds longs, so the product is a long; picking index 3 stores 180 × 60000
            // = 10,800,000.
            change.value = SYNC_INTERVALS_MINUTES[i] * 60000;
            fragment.getViewModel().store.apply(change);
            ((Refresher) fragment.viewModelLazy.getValue()).refresh();
        }));
        String[] sizes = new String[FONT_SIZES.length];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = String.valueOf(FONT_SIZES[i]);
        }
        // The current size is shown as stored, even when it is not one of FONT_SIZES.
        binding.entryBodyFontSize.setText(String.valueOf(conf.entryFontSize));
        binding.entryBodyFontSizeButton.setOnClickListener(v -> choose(fragment, R.string.entry_body_font_size, sizes, i -> {
            SettingChange change = new SettingChange(11);
            change.value = FONT_SIZES[i];
            fragment.getViewModel().store.apply(change);
        }));
        binding.manageEnclosures.setOnClickListener(v ->
            new BackStackRecord(fragment.h()).replace(DateFragment.class, null).addToBackStack().commit(true));
        binding.exportDatabase.setOnClickListener(v -> fragment.viewModelHolder.launch(AppDatabase.NAME));
        binding.logOutTitle.setText(state.logOutTitle);
        binding.logOutSubtitle.setText(state.logOutSubtitle);
        // An empty subtitle hides its view rather than leaving a blank line.
        binding.logOutSubtitle.setVisibility(state.logOutSubtitle.isEmpty() ? View.GONE : View.VISIBLE);
        binding.logOut.setOnClickListener(v -> {
            DialogBuilder builder = new DialogBuilder(fragment.requireContext());
            builder.params.title = state.logOutTitle;
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> logOut(fragment)).setCancelButton().show();
        });
    }

    private static void bindSwitch(SettingsFragment fragment, MaterialSwitch view, int id, boolean checked) {
        // Detaching first keeps setChecked from storing the value it is only displaying.
        view.setOnCheckedChangeListener(null);
        view.setChecked(checked);
        view.setOnCheckedChangeListener((CompoundButton button, boolean enabled) -> {
            SettingChange change = new SettingChange(id);
            change.enabled = enabled;
            fragment.getViewModel().store.apply(change);
            fragment.getDatabase().notifyChanged();
            fragment.updateUiState();
        });
    }

    private static String intervalText(SettingsFragment fragment, long minutes) {
        // Whole hours use every_n_hours with the hour count and other values use every_n_minutes:
        // 180 passes 3 to the hours string, and 90 passes 90 to the minutes string.
        return minutes % 60 == 0
            ? fragment.getString(R.string.every_n_hours, minutes / 60)
            : fragment.getString(R.string.every_n_minutes, minutes);
    }

    /** Offers the choices in a dialog; a pick is stored by onPick and shown. */
    private static void choose(SettingsFragment fragment, int title, String[] choices, java.util.function.IntConsumer onPick) {
        new AlertDialog.Builder(fragment.requireContext())
            .setTitle(title)
            .setItems(choices, (dialog, which) -> {
                // which is the index of the picked choice in choices.
                onPick.accept(which);
                fragment.updateUiState();
            })
            .show();
    }

    /** Deletes all data and goes back to backend selection (FeedTaskContinuation task 7). */
    private static void logOut(SettingsFragment fragment) {
        try {
            // Task 7's body runs by calling its n directly with Unit, and the refresh follows only
            // if that returns without throwing.
            new FeedTaskContinuation(fragment, null, 7).n(Unit.INSTANCE);
            ((Refresher) fragment.viewModelLazy.getValue()).refresh();
        } catch (Exception e) {
            // Any Exception from the task or the refresh is shown on the fragment instead of
            // propagating.
            ContentType.showError(fragment, e);
        }
    }
}
