/*
 * Dialog button handler whose variant chooses the owning fragment and the action. Variant 0
 * launches a background task for a FeedSettingsFragment and passes the dialog along. Any other
 * variant reads the trimmed text of the dialog's title field for a TagsFragment, shows a
 * field-is-empty message when it is blank, and otherwise launches a TitleTask with that text. Both
 * tasks run in a scope taken from the fragment's view lifecycle owner.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.coroutines.Continuation;

import org.obtevia.nightly.R;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Must be set before a click, and must be the fragment type the variant expects, or the cast
     * in onClick fails.
     */
    public BaseFragment owner;
    public final int variant;

    public DialogClickListener(int i) {
        this.variant = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.variant;
        BaseFragment host = this.owner;
        switch (i2) {
            case 0:
                BaseFragment feedSettingsFragment = (FeedSettingsFragment) host;
                CoroutineUtils.launch(CoroutineUtils.scopeOf(feedSettingsFragment.getViewLifecycleOwner()), null, null, new BackgroundTaskContinuation(dialogInterface, feedSettingsFragment, (Continuation) null, 4), 3);
                return;
            default:
                TagsFragment titleDialogFragment = (TagsFragment) host;
                dialogInterface.getClass();
                TextInputEditText textInputEditText = (TextInputEditText) ((android.app.Dialog) dialogInterface).findViewById(R.id.title);
                String trimmed = StringOps.trim(String.valueOf(textInputEditText != null ? textInputEditText.getText() : null)).toString();
                // Blank input only shows the message; no task is launched.
                if (StringOps.isBlank(trimmed)) {
                    ContentType.showMessageRes(R.string.field_is_empty, titleDialogFragment);
                    return;
                } else {
                    CoroutineUtils.launch(CoroutineUtils.scopeOf(titleDialogFragment.getViewLifecycleOwner()), null, null, new TitleTask(titleDialogFragment, trimmed, null, 1), 3);
                    return;
                }
        }
    }
}
