/*
 * Immutable snapshot of the entries screen that EntriesViewModel publishes through its state flow;
 * each change builds a new instance rather than mutating one.
 */
package unnamed;

/** The entries screen: toolbar title, pull-to-refresh spinner, list state and the entry to keep in view. */
public final class EntriesState {
    public final UiText title;
    public final boolean refreshing;
    public final EntriesLoadState loadState;
    public final String anchorId;

    public EntriesState(UiText title, boolean refreshing, EntriesLoadState loadState, String anchorId) {
        this.title = title;
        this.refreshing = refreshing;
        this.loadState = loadState;
        this.anchorId = anchorId;
    }

    /**
     * Reads nothing from this instance: every field comes from the arguments, so callers must pass
     * along the values they keep.
     */
    public EntriesState copy(UiText title, boolean refreshing, EntriesLoadState loadState, String anchorId) {
        return new EntriesState(title, refreshing, loadState, anchorId);
    }
}
