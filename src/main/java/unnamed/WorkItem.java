/*
 * An immutable row describing one link: its row id, owning entry, href, MIME type, cached file URI
 * and download state object.
 */
package unnamed;

/** An enclosure link with its download state. */
public final class WorkItem {
    public final long id;
    public final String entryId;
    public final String href;
    public final String type;
    public final String cacheUri;
    public final CollectionUtils state;

    public WorkItem(long id, String entryId, String href, String type, String cacheUri, CollectionUtils state) {
        this.id = id;
        this.entryId = entryId;
        this.href = href;
        this.type = type;
        this.cacheUri = cacheUri;
        this.state = state;
    }
}
