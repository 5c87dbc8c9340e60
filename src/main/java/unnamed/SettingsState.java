/*
 * A mutable settings record. A new instance holds the defaults, and SettingsStore returns exactly
 * these when no row is stored.
 */
package unnamed;

/** The conf row: the chosen backend (null until one is chosen), its server and the app's settings. */
public final class SettingsState {
    public BackendType backend;
    public String url;
    public String apiKey;
    public boolean browserPreference = true;
    public boolean useBuiltInPlayer = true;
    public boolean defaultEnabled = true;
    public boolean compact = true;
    public boolean showAuthor;
    public boolean dimRead = true;
    public boolean syncOnStartup = true;
    public boolean syncInBackground = true;
    /**
     * Three hours: 3 × 60 × 60 × 1000 = 10,800,000 milliseconds.
     */
    public long backgroundSyncIntervalMillis = 3 * 60 * 60 * 1000L;
    public int entryFontSize = 16;
    public boolean showPodcastsTab;
    public boolean showTagsTab = true;
}
