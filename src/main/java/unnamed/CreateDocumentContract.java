/*
 * Builds the system create-document intent from a suggested name, and reads the chosen location
 * back from the activity result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Lets the user pick where to create a document (the role of ActivityResultContracts.CreateDocument):
 * the input is the suggested file name, f the document's MIME type; the result is the chosen Uri,
 * or null when the user backed out.
 */
public final class CreateDocumentContract extends ResultLauncher.Contract {
    /**
     * The default accepts any type. createIntent reads this field on each launch, so set it before
     * launching.
     */
    public String f = "*/*";

    @Override
    public Intent createIntent(Context context, Object input) {
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as streams. An input
        // that is not a String fails the cast.
        return new Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(this.f)
                .putExtra(Intent.EXTRA_TITLE, (String) input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // A cancel and an empty result both give null, so callers only need to test for null.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return intent.getData();
    }
}
