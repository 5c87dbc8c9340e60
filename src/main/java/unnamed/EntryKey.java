/*
 * Wraps an entry id so equality and hashing follow the id alone; the id must not be null, since
 * equals and hashCode call it.
 */
package unnamed;

/** Key of an entry's saved list position. */
public final class EntryKey {
    public final String entryId;

    public EntryKey(String entryId) {
        this.entryId = entryId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntryKey && ((EntryKey) o).entryId.equals(this.entryId);
    }

    @Override
    public int hashCode() {
        return this.entryId.hashCode();
    }
}
