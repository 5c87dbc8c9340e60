/*
 * Reads and writes the single settings row over a database Session. select reads the first row
 * into a SettingsState, or returns defaults when there is none. save replaces the whole row inside
 * one transaction. saveBackend and apply are read-modify-write steps built on select and save, so
 * every write stores all columns at once.
 */
package unnamed;

/** The conf store: one row, absent until a backend is chosen. */
public final class SettingsStore {
    public final Session connection;

    public SettingsStore(Session connection) {
        this.connection = connection;
    }

    /**
     * select reads by position and save binds values in the same order, so any column added here
     * needs a matching getter index and bound value. Fields map by position, not by name; e.g.
     * column 5, show_preview_images, goes to defaultEnabled.
     */
    private static final String COLUMNS = "backend, miniflux_server_url, miniflux_server_token, use_built_in_browser,"
        + " use_built_in_player, show_preview_images, crop_preview_images, show_author_name, show_preview_text,"
        + " sync_on_startup, sync_in_background, background_sync_interval_millis, entry_font_size, show_podcasts_tab, show_tags_tab";

    /** The conf row, or the defaults (backend null) when there is none. */
    public SettingsState select() {
        SettingsState state = new SettingsState();
        try (SqlStatement s = this.connection.prepare("SELECT " + COLUMNS + " FROM conf LIMIT 1")) {
            if (s.step()) {
                // A stored name that is not a BackendType constant makes valueOf throw.
                state.backend = s.isNull(0) ? null : BackendType.valueOf(s.getText(0));
                state.url = Statements.getTextOrNull(s, 1);
                state.apiKey = Statements.getTextOrNull(s, 2);
                // Booleans are stored as integers, and any non-zero value reads as true.
                state.browserPreference = s.getInt(3) != 0;
                state.useBuiltInPlayer = s.getInt(4) != 0;
                state.defaultEnabled = s.getInt(5) != 0;
                state.compact = s.getInt(6) != 0;
                state.showAuthor = s.getInt(7) != 0;
                state.dimRead = s.getInt(8) != 0;
                state.syncOnStartup = s.getInt(9) != 0;
                state.syncInBackground = s.getInt(10) != 0;
                state.backgroundSyncIntervalMillis = s.getLong(11);
                state.entryFontSize = s.getInt(12);
                state.showPodcastsTab = s.getInt(13) != 0;
                state.showTagsTab = s.getInt(14) != 0;
            }
        }
        return state;
    }

    /** Replaces the conf row with state. */
    public void save(SettingsState state) {
        AppDatabase.transaction(this.connection, () -> {
            // The delete and the insert run in the same transaction, so the table ends with
            // exactly one row.
            Session.execSQL(this.connection, "DELETE FROM conf");
            AppDatabase.run(this.connection, "INSERT INTO conf (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                state.backend == null ? null : state.backend.name(), state.url, state.apiKey, state.browserPreference,
                state.useBuiltInPlayer, state.defaultEnabled, state.compact, state.showAuthor, state.dimRead,
                state.syncOnStartup, state.syncInBackground, state.backgroundSyncIntervalMillis, state.entryFontSize,
                state.showPodcastsTab, state.showTagsTab);
        });
    }

    /** Chooses the backend (url and apiKey for Miniflux, null for standalone); other settings stay. */
    public void saveBackend(BackendType backend, String url, String apiKey) {
        // Reads first so that every other setting keeps its stored value; with no row, the
        // defaults are saved along with the backend.
        SettingsState state = select();
        state.backend = backend;
        state.url = url;
        state.apiKey = apiKey;
        save(state);
    }

    /** Applies one settings change to the stored conf row. */
    public void apply(SettingChange change) {
        // The same read, apply and save cycle; only the field chosen by change.id differs from
        // what was stored.
        SettingsState state = select();
        change.applyTo(state);
        save(state);
    }
}
