/*
 * Reads and writes feeds through database.feeds. findFeed converts a stored FeedRecord into a
 * Feed2, and saveFeed stores a Feed2 and then calls notifyChanged. Because feeds points back to
 * this model, calls through viewModel.feeds reach these same methods.
 */
package unnamed;

/** The feed settings screen's view model: reads and saves feeds; feeds is this model itself. */
public final class FeedSettingsViewModel {
    public final AppDatabase database;
    public final FeedSettingsViewModel feeds = this;

    public FeedSettingsViewModel(AppDatabase database) {
        this.database = database;
    }

    /** The feed with this id, or null. */
    public Feed2 findFeed(String id) {
        FeedRecord record = this.database.feeds.findFeed(id);
        if (record == null) {
            return null;
        }
        // A null description becomes an empty string, so FeedSettingsFlowAction can call replace
        // on the blocked words without a null check.
        return new Feed2(record.id, record.title, record.enabledFlag, record.description == null ? "" : record.description, record.extraFlag);
    }

    /** Stores the feed's title and options and tells the screens. */
    public void saveFeed(Feed2 feed) {
        this.database.feeds.saveFeed(feed);
        // The notice comes after the write, so anything that reacts to it reads the new data.
        this.database.notifyChanged();
    }
}
