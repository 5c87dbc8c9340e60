/*
 * Data-free EntriesLoadState variant; the private constructor keeps INSTANCE unique, so identity
 * checks suffice.
 */
package unnamed;

/** The entries are being read. */
public final class LoadingState extends EntriesLoadState {
    public static final LoadingState INSTANCE = new LoadingState();

    private LoadingState() {
    }
}
