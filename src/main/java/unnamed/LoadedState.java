/*
 * Loaded variant of EntriesLoadState, holding the rows list exactly as passed in.
 */
package unnamed;

import java.util.List;

/** The rows of the entries list (EntryDisplayItem). */
public final class LoadedState extends EntriesLoadState {
    public final List entries;

    public LoadedState(List entries) {
        this.entries = entries;
    }
}
