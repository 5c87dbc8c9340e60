/*
 * Immutable row value; date is kept as a String rather than a parsed time, and status holds the
 * enclosure's ItemStatus as passed in.
 */
package unnamed;

/** A row of the enclosures screen: a saved enclosure with its entry's title and date. */
public final class EnclosureEntry {
    public final String entryId;
    public final WorkItem link;
    public final String title;
    public final String date;
    public final ItemStatus status;

    public EnclosureEntry(String entryId, WorkItem link, String title, String date, ItemStatus status) {
        this.entryId = entryId;
        this.link = link;
        this.title = title;
        this.date = date;
        this.status = status;
    }
}
