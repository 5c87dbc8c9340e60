/*
 * Immutable event holding the entry to start at and the raw list of unread ids the pager moves
 * through.
 */
package unnamed;

import java.util.List;

/** Open the pager of unread entries at initialEntryId. */
public final class OpenUnreadEntriesEvent extends EntriesEvent {
    public final String initialEntryId;
    public final List unreadIds;

    public OpenUnreadEntriesEvent(String initialEntryId, List unreadIds) {
        this.initialEntryId = initialEntryId;
        this.unreadIds = unreadIds;
    }
}
