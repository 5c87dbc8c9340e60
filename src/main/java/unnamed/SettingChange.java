/*
 * One pending edit to the settings. Set id, then either enabled or value; applyTo then writes just
 * that one field on a SettingsState.
 */
package unnamed;

/**
 * One change of the settings, by id: 0 to 9 set a switch to enabled (9 background sync), 10 the
 * background sync interval and 11 the entry font size to value.
 */
public final class SettingChange {
    public final int id;
    public boolean enabled;
    public long value;

    public SettingChange(int id) {
        this.id = id;
    }

    public void applyTo(SettingsState state) {
        // Switch ids 0 to 9 read enabled; ids of 10 and above ignore it and read value.
        boolean on = this.enabled;
        switch (this.id) {
            case 0 -> state.syncOnStartup = on;
            case 1 -> state.defaultEnabled = on;
            case 2 -> state.compact = on;
            case 3 -> state.dimRead = on;
            case 4 -> state.showAuthor = on;
            case 5 -> state.browserPreference = on;
            case 6 -> state.useBuiltInPlayer = on;
            case 7 -> state.showPodcastsTab = on;
            case 8 -> state.showTagsTab = on;
            case 9 -> state.syncInBackground = on;
            // value is in milliseconds, e.g. 3600000 sets a one-hour interval.
            case 10 -> state.backgroundSyncIntervalMillis = this.value;
            // Every id above 10 lands here, not only 11. The long is narrowed to int, e.g. 18
            // gives font size 18.
            default -> state.entryFontSize = (int) this.value;
        }
    }
}
