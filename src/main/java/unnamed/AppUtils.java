/*
 * Builds a backend client from the saved settings, which are read from the database on every call,
 * or returns null for local mode.
 */
package unnamed;

import android.content.Context;

/** Where the app's feeds come from. */
public final class AppUtils {
    private AppUtils() {
    }

    /** The Miniflux client of the chosen server, or null when the app runs standalone. */
    public static MinifluxBackend activeBackend(BaseFragment host) {
        return activeBackend(host.requireContext());
    }

    public static MinifluxBackend activeBackend(Context context) {
        SettingsState conf = WorkDatabaseKt.database(context).conf.select();
        if (conf.backend != BackendType.Miniflux || conf.url == null) {
            return null;
        }
        // Trailing slashes are trimmed first, so a saved URL ending in "/" or "//" gets exactly
        // one "/" before "v1/".
        return MinifluxBackend.connect(kotlin.text.StringsKt.trimEnd(conf.url, new char[]{'/'}) + "/v1/", conf.apiKey);
    }
}
