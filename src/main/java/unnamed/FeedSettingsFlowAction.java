/*
 * Drives the feed settings screen from a state flow. A kind 0 action looks up the feed by the id
 * it is given and pushes it into previewImagesFlow. A kind 1 action receives each value of that
 * flow and renders it, showing progress until a Feed2 arrives. Rendering also wires the controls:
 * the switch saves through FeedSettingsUpdateTask, and the two panels open dialogs whose saves run
 * as coroutines in the fragment's scope. A switch save ends by running a kind 0 action, so the
 * screen then re-renders from the stored feed.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.obtevia.nightly.R;

/**
 * FeedSettingsFragment's collectors, by kind: 0 reads the feed whose id arrives into
 * previewImagesFlow, 1 renders that flow's state (InitialState or the Feed2).
 */
public final class FeedSettingsFlowAction extends SuspendLambdaBase {
    public final FeedSettingsFragment fragment;
    public final int kind;
    /**
     * The value this copy was bound to in l: a feed id for kind 0, a screen state for kind 1.
     */
    public Object value;

    public FeedSettingsFlowAction(FeedSettingsFragment fragment, Continuation continuation, int kind) {
        super(2, continuation);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object g(Object value, Object continuation) {
        // Handles one value: l makes a fresh action bound to it and n runs that action's body at
        // once, so each value gets its own instance and this one is never changed.
        return ((FeedSettingsFlowAction) l((Continuation) continuation, value)).n(Unit.INSTANCE);
    }

    @Override
    public Continuation l(Continuation completion, Object value) {
        // The copy keeps fragment and kind, so it takes the same branch as the action it came
        // from.
        FeedSettingsFlowAction action = new FeedSettingsFlowAction(this.fragment, completion, this.kind);
        action.value = value;
        return action;
    }

    @Override
    public Object n(Object result) {
        ResultKt.throwOnFailure(result);
        FeedSettingsFragment fragment = this.fragment;
        if (this.kind == 0) {
            Feed2 feed = fragment.getViewModel().feeds.findFeed((String) this.value);
            // When no Feed2 exists for the id, for instance because the feed was removed, the flow
            // keeps its value.
            if (feed != null) {
                fragment.previewImagesFlow.setValue(feed);
            }
            return Unit.INSTANCE;
        }
        FeedSettingsBinding binding = fragment.binding;
        // Without a binding there is nothing to render, and the value is dropped.
        if (binding == null) {
            return Unit.INSTANCE;
        }
        // Any value that is not a Feed2, such as InitialState, counts as still loading.
        boolean loaded = this.value instanceof Feed2;
        binding.progress.setVisibility(loaded ? View.GONE : View.VISIBLE);
        binding.settings.setVisibility(loaded ? View.VISIBLE : View.GONE);
        if (!loaded) {
            return Unit.INSTANCE;
        }
        Feed2 feed = (Feed2) this.value;
        // Stored words are separated by commas; a space is added after each comma for display, so
        // "spam,ads" shows as "spam, ads".
        binding.blockedWords.setText(feed.extBlockedWords.replace(",", ", "));
        Boolean showImages = feed.extShowPreviewImages;
        // null shows default_setting, true shows yes and false shows no.
        binding.showPreviewImages.setText(showImages == null ? R.string.default_setting : showImages ? R.string.yes : R.string.no);
        // The listener is detached while the stored value is applied. setChecked calls the
        // listener when the state changes, and would otherwise launch a save of the value that was
        // just read.
        binding.openEntriesInBrowser.setOnCheckedChangeListener(null);
        // A null option, meaning the app default, shows the switch off.
        binding.openEntriesInBrowser.setChecked(Boolean.TRUE.equals(feed.extOpenEntriesInBrowser));
        // The listeners are set again on every render, so each one captures the latest feed.
        binding.openEntriesInBrowser.setOnCheckedChangeListener((button, checked) -> launch(fragment, checked));
        binding.blockedWordsPanel.setOnClickListener(v -> editBlockedWords(fragment, feed));
        binding.showPreviewImagesPanel.setOnClickListener(v -> choosePreviewImages(fragment));
        return Unit.INSTANCE;
    }

    private static void launch(FeedSettingsFragment fragment, Object value) {
        // Starts a FeedSettingsUpdateTask in the scope from fragment.l(). value is the switch's
        // Boolean state, so this path stores only true or false, never null. The feed id comes
        // from blockedWordsLazy.
        String feedId = (String) fragment.blockedWordsLazy.getValue();
        CoroutineUtils.launch(CoroutineUtils.scopeOf(fragment.l()), null, null, new FeedSettingsUpdateTask(fragment, feedId, value, null), 3);
    }

    /** A text field with the words; OK saves them trimmed, without empty ones. */
    private static void editBlockedWords(FeedSettingsFragment fragment, Feed2 feed) {
        TextInputEditText input = new TextInputEditText(fragment.requireContext(), null);
        input.setId(R.id.blockedWords);
        // The field starts with the same comma-plus-space text as the panel.
        input.setText(feed.extBlockedWords.replace(",", ", "));
        DialogBuilder builder = new DialogBuilder(fragment.requireContext());
        builder.params.title = fragment.getString(R.string.blocked_words);
        builder.params.view = input;
        // OK saves through DialogClickListener 0 (BackgroundTaskContinuation state 4).
        DialogClickListener save = new DialogClickListener(0);
        save.owner = fragment;
        builder.setPositiveButton(android.R.string.ok, save).setCancelButton().show();
    }

    /** Yes, No and Default buttons (BooleanClickListener 0, 1, 2); a pick is saved and shown. */
    private static void choosePreviewImages(FeedSettingsFragment fragment) {
        LinearLayout buttons = new LinearLayout(fragment.requireContext());
        buttons.setOrientation(LinearLayout.VERTICAL);
        DialogBuilder builder = new DialogBuilder(fragment.requireContext());
        builder.params.title = fragment.getString(R.string.show_preview_images);
        builder.params.view = buttons;
        // The dialog is created before the buttons exist, so each button's listener can dismiss
        // it.
        AlertDialog dialog = builder.create();
        int[] labels = {R.string.yes, R.string.no, R.string.default_setting};
        // Index i becomes the listener's kind, so labels must keep the order yes, no, default.
        for (int i = 0; i < labels.length; i++) {
            Button button = new Button(fragment.requireContext());
            button.setText(labels[i]);
            BooleanClickListener listener = new BooleanClickListener(i);
            listener.callback = flag -> {
                // The dialog closes first, then the pick is saved in the background.
                dialog.dismiss();
                // Saved and shown through BackgroundTaskContinuation state 5.
                CoroutineUtils.launch(CoroutineUtils.scopeOf(fragment.l()), null, null, new BackgroundTaskContinuation(fragment, flag, (Continuation) null, 5), 3);
            };
            button.setOnClickListener(listener);
            buttons.addView(button);
        }
        dialog.show();
    }
}
