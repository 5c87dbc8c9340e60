/*
 * A stateless EntriesLoadState whose private constructor leaves INSTANCE as the only instance, so
 * it can be compared by identity.
 */
package unnamed;

/** Nothing stored yet while the first sync runs. */
public final class InitialSyncState extends EntriesLoadState {
    public static final InitialSyncState INSTANCE = new InitialSyncState();

    private InitialSyncState() {
    }
}
