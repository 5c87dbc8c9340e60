/*
 * Reads and writes the entry table through one Session. Rows arrive and leave as ContentValues
 * keyed by column name, and SQL runs through AppDatabase.run or through prepared statements that
 * are closed after use. Saving tries an UPDATE by id and inserts only when no row changed; the
 * read and bookmark setters reset their synced column to 0 on every change.
 */
package unnamed;

import android.content.ContentValues;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


/** The entries store. Entry rows are given as column values (ContentValues keyed by column). */
public final class FeedDatabase {

    public final Session connection;
    /**
     * The same Session as connection.
     */
    public final Session db;

    public FeedDatabase(Session connection) {
        this.connection = connection;
        this.db = connection;
    }

    /** Stores entries under feedId in one transaction: new ones are inserted, known ones updated. */
    public void saveEntries(String feedId, List<ContentValues> entries) {
        AppDatabase.transaction(this.connection, () -> {
            for (ContentValues entry : entries) {
                // Rows are saved one by one in list order.
                save(feedId, entry);
            }
        });
    }

    private void save(String feedId, ContentValues entry) {
        String id = entry.getAsString("id");
        // A missing id throws NullPointerException here, before feed_id is added or any SQL runs.
        id.getClass();
        StringBuilder set = new StringBuilder();
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        ArrayList<Object> values = new ArrayList<>();
        // feed_id goes into the caller's ContentValues, so it is written by both the UPDATE and
        // the INSERT and stays in the map afterwards.
        entry.put("feed_id", feedId);
        // The builders and values are filled in one pass, so column names, placeholders and bound
        // values line up in whatever order valueSet yields them.
        for (Map.Entry<String, Object> column : entry.valueSet()) {
            String name = column.getKey();
            // Column names are pasted into the SQL text, so only lowercase letters and underscores
            // get through; any other key throws before this row runs any SQL.
            if (!name.matches("[a-z_]+")) {
                throw new IllegalArgumentException("bad entry column " + name);
            }
            String comma = values.isEmpty() ? "" : ", ";
            names.append(comma).append(name);
            marks.append(comma).append('?');
            set.append(comma).append(name).append(" = ?");
            values.add(column.getValue());
        }
        // The id bound to WHERE goes last, after the SET values; id is also among the SET columns,
        // so an existing row keeps the same id.
        ArrayList<Object> update = new ArrayList<>(values);
        update.add(id);
        int changed = AppDatabase.run(this.connection, "UPDATE entry SET " + set + " WHERE id = ?", update.toArray());
        // No row with that id changed, for example when saving an id and title for a new entry, so
        // the same columns are inserted instead.
        if (changed == 0) {
            AppDatabase.run(this.connection, "INSERT INTO entry (" + names + ") VALUES (" + marks + ")", values.toArray());
        }
    }

    /** The entry's columns, or null when there is no such entry. */
    public ContentValues findById(String id) {
        try (SqlStatement s = this.connection.prepare("SELECT * FROM entry WHERE id = ?")) {
            s.bindText(1, id);
            if (!s.step()) {
                return null;
            }
            ContentValues row = new ContentValues();
            // Integer columns become Longs, and every other non-null column is read as text.
            for (int column = 0; column < s.getColumnCount(); column++) {
                String name = s.getColumnName(column);
                if (s.isNull(column)) {
                    row.putNull(name);
                } else if (s.isInteger(column)) {
                    row.put(name, s.getLong(column));
                } else {
                    row.put(name, s.getText(column));
                }
            }
            return row;
        }
    }

    /** Marks the entry read or unread; the change waits to be synced. */
    public void setFlag(String id, boolean read) {
        AppDatabase.run(this.connection, "UPDATE entry SET ext_read = ?, ext_read_synced = 0 WHERE id = ?", read, id);
    }

    /** Bookmarks the entry or takes the bookmark off; the change waits to be synced. */
    public void setBookmarked(String id, boolean bookmarked) {
        AppDatabase.run(this.connection, "UPDATE entry SET ext_bookmarked = ?, ext_bookmarked_synced = 0 WHERE id = ?",
            bookmarked, id);
    }

    public long count() {
        try (SqlStatement s = this.connection.prepare("SELECT COUNT(*) FROM entry;")) {
            return s.step() ? s.getLong(0) : 0L;
        }
    }

    /** Entries whose title, summary or text contains text (any case), newest first. */
    public List<SelectByQuery> search(String text) {
        ArrayList<SelectByQuery> found = new ArrayList<>();
        try (SqlStatement s = this.connection.prepare("SELECT e.id, f.ext_show_preview_images, e.ext_og_image_url,"
                + " e.ext_og_image_width, e.ext_og_image_height, e.title, f.title, e.published, e.author_name, e.summary,"
                + " e.ext_read, f.ext_open_entries_in_browser FROM entry e JOIN feed f ON f.id = e.feed_id"
                + " WHERE e.title LIKE ?1 OR e.summary LIKE ?1 OR e.content_text LIKE ?1 ORDER BY e.published DESC, e.id")) {
            // The single ?1 parameter serves all three LIKE tests and is wrapped in % so that text
            // may appear anywhere.
            s.bindText(1, "%" + text + "%");
            while (s.step()) {
                // published must be ISO-8601 with an offset or OffsetDateTime.parse throws; a null
                // column 11 counts as false, while column 1 stays nullable.
                found.add(new SelectByQuery(s.getText(0), AppDatabase.nullableBoolean(s, 1), s.getText(2), s.getInt(3),
                    s.getInt(4), s.getText(5), s.getText(6), OffsetDateTime.parse(s.getText(7)), s.getText(8),
                    Statements.getTextOrNull(s, 9), s.getInt(10) != 0, Boolean.TRUE.equals(AppDatabase.nullableBoolean(s, 11))));
            }
        }
        return found;
    }
}
