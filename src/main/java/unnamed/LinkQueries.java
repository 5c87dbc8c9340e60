/*
 * Runs SQL on the link table through one Session. saveLink inserts a row and returns its new id,
 * setDownload updates an enclosure's download columns, and getAll reads every Enclosure row into a
 * WorkItem with a derived download state. mapLink turns a selected row into a LinkRow. Dates are
 * stored as text and parsed with OffsetDateTime, and nullable numbers are read through isNull
 * checks.
 */
package unnamed;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

/** The links store: feed and entry links, enclosures and their download and played state. */
public final class LinkQueries {
    public final Session connection;

    public LinkQueries(Session connection) {
        this.connection = connection;
    }

    private static OffsetDateTime dateOrNull(String text) {
        // Null text stays null; any other text must be in ISO offset form, or parse throws
        // DateTimeParseException.
        return text == null ? null : OffsetDateTime.parse(text);
    }

    private static Double doubleOrNull(SqlStatement statement, int column) {
        // NULL is checked first, so no progress stays distinct from a real 0.0.
        return statement.isNull(column) ? null : statement.getDouble(column);
    }

    /** Reads a link row selected in the column order of findById; columns 0-2 come as arguments. */
    public static LinkRow mapLink(SqlStatement statement, long id, String feedId, String entryId) {
        // Column 5 is the played flag, and only the integer 1 counts as true; columns 3 and 12
        // stay null when the column is NULL.
        return new LinkRow(id, feedId, entryId,
            doubleOrNull(statement, 3),
            Statements.getTextOrNull(statement, 4),
            statement.getInt(5) == 1,
            dateOrNull(Statements.getTextOrNull(statement, 6)),
            statement.getText(7),
            Statements.getTextOrNull(statement, 8),
            Statements.getTextOrNull(statement, 9),
            Statements.getTextOrNull(statement, 10),
            Statements.getTextOrNull(statement, 11),
            statement.isNull(12) ? null : statement.getLong(12));
    }

    /** Adds a link of a feed or of an entry (the other id null) and returns its id. */
    public long saveLink(String feedId, String entryId, String href, String rel, String type, String hreflang,
            String title, Long length) {
        AppDatabase.run(this.connection, "INSERT INTO link (feed_id, entry_id, href, rel, type, hreflang, title, length)"
            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", feedId, entryId, href, rel, type, hreflang, title, length);
        // last_insert_rowid is tracked per connection, so it must run on this same Session right
        // after the insert to get that row's id.
        try (SqlStatement s = this.connection.prepare("SELECT last_insert_rowid()")) {
            s.step();
            return s.getLong(0);
        }
    }

    /** Sets an enclosure's download progress (0..1, null when none) and its cached file (null when none). */
    public void setDownload(long linkId, Double progress, String cacheUri) {
        // Both columns are written together, so passing null for one of them clears it.
        AppDatabase.run(this.connection, "UPDATE link SET ext_enclosure_download_progress = ?, ext_cache_uri = ? WHERE id = ?",
            progress, cacheUri, linkId);
    }

    /** All enclosures with their download state, in id order. */
    public WorkSpecList getAll() {
        WorkSpecList items = new WorkSpecList();
        try (SqlStatement s = this.connection.prepare("SELECT id, entry_id, href, type, ext_enclosure_download_progress,"
                + " ext_cache_uri FROM link WHERE rel = ? ORDER BY id")) {
            // Only rows whose rel is exactly "Enclosure" are listed.
            s.bindText(1, "Enclosure");
            while (s.step()) {
                String cacheUri = Statements.getTextOrNull(s, 5);
                Double progress = doubleOrNull(s, 4);
                // A cached file wins over progress: a set cacheUri means downloaded whatever the
                // progress says. Otherwise a progress of 0.4 gives Downloading(0.4), and neither
                // value gives NotDownloaded.
                CollectionUtils state = cacheUri != null ? TypefaceCallback.INSTANCE
                    : progress != null ? new CollectionUtils.Downloading(progress) : CollectionUtils.NotDownloaded.INSTANCE;
                items.add(new WorkItem(s.getLong(0), Statements.getTextOrNull(s, 1), s.getText(2),
                    Statements.getTextOrNull(s, 3), cacheUri, state));
            }
        }
        return items;
    }
}
