package unnamed;

/** What the feeds tab shows: FeedsLoading, FeedsLoaded or an ImportState (ImportProgress). */
public abstract class FeedsState {
}
