package unnamed;

/** What the entries list shows: LoadingState, InitialSyncState, LoadedState or ErrorState. */
public abstract class EntriesLoadState {
}
