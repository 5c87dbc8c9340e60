/*
 * Describes one entries list as a kind and an optional id, and turns it into SQL: select and
 * markAllAsRead append WHERE[kind] to their queries and bind id as the single parameter, so kind
 * must be 0 to 3. The toolbar title comes from the feed or tag tables, and the filter passes
 * between screens as a Parcelable holding kind then id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import org.obtevia.nightly.R;

/**
 * Which entries a list shows, the "filter" argument of EntriesFragment: unread(), bookmarks(),
 * feed(feedId) or tag(tagId).
 */
public final class EntriesFilter implements Parcelable {
    public static final int UNREAD = 0;
    public static final int BOOKMARKS = 1;
    public static final int FEED = 2;
    public static final int TAG = 3;

    /**
     * Column order matters: select reads rows by index, from 0, the entry id, to 12, the feed's
     * blocked words.
     */
    private static final String SELECT = "SELECT e.id, f.ext_show_preview_images, e.ext_og_image_url, e.ext_og_image_width,"
            + " e.ext_og_image_height, e.title, f.title, e.published, e.author_name, e.summary, e.ext_read,"
            + " f.ext_open_entries_in_browser, f.ext_blocked_words FROM entry e JOIN feed f ON f.id = e.feed_id WHERE ";
    /**
     * Indexed by kind; the unread and bookmarks clauses still hold one parameter, which binds the
     * null id and is always true, so every clause takes exactly one argument.
     */
    private static final String[] WHERE = {
        "e.ext_read = 0 AND ? IS NULL", "e.ext_bookmarked = 1 AND ? IS NULL", "e.feed_id = ?",
        "e.feed_id IN (SELECT feed_id FROM feed_tag WHERE tag_id = ?)"
    };

    public final int kind;
    /** The feed or tag id; null for unread and bookmarks. */
    public final String id;

    public EntriesFilter(int kind, String id) {
        this.kind = kind;
        this.id = id;
    }

    public static EntriesFilter unread() {
        return new EntriesFilter(UNREAD, null);
    }

    public static EntriesFilter bookmarks() {
        return new EntriesFilter(BOOKMARKS, null);
    }

    public static EntriesFilter feed(String feedId) {
        return new EntriesFilter(FEED, feedId);
    }

    public static EntriesFilter tag(String tagId) {
        return new EntriesFilter(TAG, tagId);
    }

    /** Swipe to the end toggles the bookmark, to the start the read flag. */
    public SwipeActionPair swipeActions() {
        return new SwipeActionPair(new SwipeAction(SwipeAction.BOOKMARK, R.drawable.ic_swipe_bookmark, R.string.bookmark_changed),
                new SwipeAction(SwipeAction.READ, R.drawable.ic_swipe_read, R.string.read_status_changed));
    }

    /** The toolbar title: the feed's or tag's name, else the list's. */
    public UiText title(AppDatabase db) {
        // A feed or tag that no longer exists gives empty text instead of failing.
        if (this.kind == FEED) {
            FeedRecord feed = db.feeds.findFeed(this.id);
            return feed != null ? new RawText(feed.title) : EmptyText.INSTANCE;
        }
        if (this.kind == TAG) {
            TagEntity tag = db.tags.findTag(this.id);
            return tag != null ? new RawText(tag.name) : EmptyText.INSTANCE;
        }
        // Unread and bookmarks use a string resource with no format arguments.
        return new ResourceText(this.kind == UNREAD ? R.string.news : R.string.bookmarks, new ArrayList());
    }

    /** The matching entries, newest first, without those whose title has one of the feed's blocked words. */
    public List<SelectByQuery> select(AppDatabase db) {
        ArrayList<SelectByQuery> rows = new ArrayList<>();
        // For a feed filter the query ends in e.feed_id = ? ORDER BY e.published DESC, with id
        // bound at 1; the statement is closed even if a row fails.
        try (SqlStatement s = db.connection.prepare(SELECT + WHERE[this.kind] + " ORDER BY e.published DESC")) {
            Statements.bindTextOrNull(s, 1, this.id);
            while (s.step()) {
                String title = s.getText(5);
                // Blocking is applied here in Java, so blocked rows are still read from the
                // database first.
                if (blocked(title, s.getText(12))) {
                    continue;
                }
                // Column 1 keeps null as null, column 11 reads null as false, and column 7 must be
                // ISO-8601 text with an offset, or parsing throws.
                rows.add(new SelectByQuery(s.getText(0), s.isNull(1) ? null : s.getLong(1) != 0L, s.getText(2), s.getInt(3),
                        s.getInt(4), title, s.getText(6), OffsetDateTime.parse(s.getText(7)), s.getText(8),
                        Statements.getTextOrNull(s, 9), s.getLong(10) != 0L, !s.isNull(11) && s.getLong(11) != 0L));
            }
        }
        return rows;
    }

    /** Marks every matching entry read; returns how many changed. */
    public int markAllAsRead(AppDatabase db) {
        // The inner query repeats the filter clause over entry e, so id binds the same way; each
        // entry set to read also gets ext_read_synced cleared, and only entries that were unread
        // count toward the result.
        int changed = AppDatabase.run(db.connection, "UPDATE entry SET ext_read = 1, ext_read_synced = 0 WHERE ext_read = 0 AND id IN ("
                + "SELECT e.id FROM entry e WHERE " + WHERE[this.kind] + ")", this.id);
        // Observers are told after the update, even when no row changed.
        db.notifyChanged();
        return changed;
    }

    /** Blocked words are separated by commas or new lines and matched ignoring case. */
    private static boolean blocked(String title, String words) {
        String lower = title.toLowerCase();
        // Example: the words "sale, Ads" split into "sale" and " Ads", which trim and lower to
        // "sale" and "ads"; the title "Big SALE today" contains "sale" and is blocked.
        for (String word : words.split("[,\n]")) {
            String w = word.trim().toLowerCase();
            // Empty pieces, such as those from a trailing comma or a blank line, are skipped;
            // every title contains the empty string and would otherwise match.
            if (!w.isEmpty() && lower.contains(w)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when kind and id match, two null ids counting as equal; hashCode uses the same two
        // fields.
        return o instanceof EntriesFilter && ((EntriesFilter) o).kind == this.kind && java.util.Objects.equals(((EntriesFilter) o).id, this.id);
    }

    @Override
    public int hashCode() {
        return this.kind * 31 + java.util.Objects.hashCode(this.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as kind then id; createFromParcel reads them back in that order.
        dest.writeInt(this.kind);
        dest.writeString(this.id);
    }

    public static final Creator<EntriesFilter> CREATOR = new Creator<EntriesFilter>() {
        @Override
        public EntriesFilter createFromParcel(Parcel in) {
            return new EntriesFilter(in.readInt(), in.readString());
        }

        @Override
        public EntriesFilter[] newArray(int size) {
            return new EntriesFilter[size];
        }
    };
}
