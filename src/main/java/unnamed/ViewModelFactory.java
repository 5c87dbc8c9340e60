package unnamed;

import android.net.Uri;

import java.io.OutputStream;

/** Activity results of SettingsFragment: 8 writes the database to the chosen document. */
public final class ViewModelFactory implements ActivityResultListener {
    public final int id;
    public SettingsFragment owner;

    public ViewModelFactory(int id) {
        this.id = id;
    }

    @Override
    public void onResult(Object result) {
        // No Uri: the picker was cancelled.
        if (result == null) {
            return;
        }
        SettingsFragment fragment = this.owner;
        try (OutputStream out = fragment.requireContext().getContentResolver().openOutputStream((Uri) result)) {
            fragment.getDatabase().exportTo(out);
        } catch (Exception e) {
            ContentType.showError(fragment, e);
        }
    }
}
