/*
 * Immutable event carrying the id of the entry to open.
 */
package unnamed;

/** Open the entry screen. */
public final class OpenEntryEvent extends EntriesEvent {
    public final String entryId;

    public OpenEntryEvent(String entryId) {
        this.entryId = entryId;
    }
}
