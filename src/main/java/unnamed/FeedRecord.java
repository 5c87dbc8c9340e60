/*
 * Holds one feed's stored settings as the database layer returns them.
 * FeedSettingsViewModel.findFeed turns it into a Feed2 and replaces a null description with an
 * empty string. Each nullable Boolean has three states: true, false or null.
 */
package unnamed;

/**
 * A feed row: enabledFlag is ext_open_entries_in_browser, extraFlag ext_show_preview_images and
 * description ext_blocked_words (null flags follow the app-wide setting).
 */
public final class FeedRecord {
    public final String id;
    public final String title;
    public final Boolean enabledFlag;
    public final Boolean extraFlag;
    public final String description;

    public FeedRecord(String id, String title, Boolean enabledFlag, Boolean extraFlag, String description) {
        this.id = id;
        this.title = title;
        this.enabledFlag = enabledFlag;
        this.extraFlag = extraFlag;
        this.description = description;
    }
}
