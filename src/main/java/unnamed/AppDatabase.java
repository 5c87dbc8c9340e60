/*
 * Opens the app's single SQLite file and offers one store per group of tables, all sharing one
 * Connection over the helper's writable database. The constructor passes the file name and the
 * Schema callback to a DatabaseOpenHelper, then gives the same Connection to every store. The
 * static helpers run, bind and transaction carry the stores' SQL: bind maps Java values to SQLite
 * types, and run reports how many rows changed, a count the upserts use to choose between UPDATE
 * and INSERT. notifyChanged bumps a counter flow that screens watch, and exportTo copies the file
 * after a checkpoint.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The app database (one SQLite file) and its stores: conf, feeds, entries, links and tags, all on
 * one connection.
 */
public final class AppDatabase {
    public static final String NAME = "app.db";
    public static final int VERSION = 1;

    /** The schema; columns as the app's SQL reads and writes them. */
    static final String[] SCHEMA = {
        "CREATE TABLE conf ("
            + " backend TEXT,"
            + " miniflux_server_url TEXT,"
            + " miniflux_server_token TEXT,"
            + " use_built_in_browser INTEGER NOT NULL DEFAULT 1,"
            + " use_built_in_player INTEGER NOT NULL DEFAULT 1,"
            + " show_preview_images INTEGER NOT NULL DEFAULT 1,"
            + " crop_preview_images INTEGER NOT NULL DEFAULT 1,"
            + " show_author_name INTEGER NOT NULL DEFAULT 0,"
            + " show_preview_text INTEGER NOT NULL DEFAULT 1,"
            + " sync_on_startup INTEGER NOT NULL DEFAULT 1,"
            + " sync_in_background INTEGER NOT NULL DEFAULT 1,"
            + " background_sync_interval_millis INTEGER NOT NULL DEFAULT 10800000,"
            + " entry_font_size INTEGER NOT NULL DEFAULT 16,"
            + " show_podcasts_tab INTEGER NOT NULL DEFAULT 0,"
            + " show_tags_tab INTEGER NOT NULL DEFAULT 1)",
        "CREATE TABLE feed ("
            + " id TEXT PRIMARY KEY NOT NULL,"
            + " title TEXT NOT NULL,"
            + " ext_open_entries_in_browser INTEGER,"
            + " ext_blocked_words TEXT NOT NULL DEFAULT '',"
            + " ext_show_preview_images INTEGER)",
        "CREATE TABLE entry ("
            + " id TEXT PRIMARY KEY NOT NULL,"
            + " feed_id TEXT NOT NULL REFERENCES feed(id),"
            + " title TEXT NOT NULL,"
            + " published TEXT NOT NULL,"
            + " updated TEXT NOT NULL,"
            + " author_name TEXT NOT NULL DEFAULT '',"
            + " content_type TEXT,"
            + " content_src TEXT,"
            + " content_text TEXT,"
            + " summary TEXT,"
            + " ext_read INTEGER NOT NULL DEFAULT 0,"
            + " ext_read_synced INTEGER NOT NULL DEFAULT 1,"
            + " ext_bookmarked INTEGER NOT NULL DEFAULT 0,"
            + " ext_bookmarked_synced INTEGER NOT NULL DEFAULT 1,"
            + " ext_comments_url TEXT NOT NULL DEFAULT '',"
            + " ext_og_image_checked INTEGER NOT NULL DEFAULT 0,"
            + " ext_og_image_url TEXT NOT NULL DEFAULT '',"
            + " ext_og_image_width INTEGER NOT NULL DEFAULT 0,"
            + " ext_og_image_height INTEGER NOT NULL DEFAULT 0,"
            + " ext_og_image_fetched_at TEXT,"
            + " ext_og_log TEXT NOT NULL DEFAULT '[]')",
        "CREATE INDEX entry_feed_id ON entry(feed_id)",
        "CREATE TABLE link ("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + " feed_id TEXT REFERENCES feed(id),"
            + " entry_id TEXT REFERENCES entry(id),"
            + " href TEXT NOT NULL,"
            + " rel TEXT,"
            + " type TEXT,"
            + " hreflang TEXT,"
            + " title TEXT,"
            + " length INTEGER,"
            + " ext_enclosure_download_progress REAL,"
            + " ext_cache_uri TEXT,"
            + " ext_played INTEGER NOT NULL DEFAULT 0,"
            + " ext_played_at TEXT)",
        "CREATE INDEX link_entry_id ON link(entry_id)",
        "CREATE INDEX link_feed_id ON link(feed_id)",
        "CREATE TABLE tag (id TEXT PRIMARY KEY NOT NULL, name TEXT NOT NULL)",
        "CREATE TABLE feed_tag ("
            + " feed_id TEXT NOT NULL REFERENCES feed(id) ON DELETE CASCADE,"
            + " tag_id TEXT NOT NULL REFERENCES tag(id) ON DELETE CASCADE,"
            + " PRIMARY KEY (feed_id, tag_id))",
    };

    /** Creates the schema and turns foreign keys on. */
    static final class Schema extends HelperCallback {
        Schema() {
            super(VERSION);
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            // SQLite keeps foreign key enforcement per connection and off by default, so it is
            // switched on when the connection is configured rather than in the schema.
            db.setForeignKeyConstraintsEnabled(true);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Statements run in array order, so each index comes after its table. With foreign
            // keys on, feed_tag rows follow a deleted feed or tag, while deleting a feed that
            // still has entries fails, because entry.feed_id has no cascade.
            for (String sql : SCHEMA) {
                // Defaults fill the columns that inserts leave out.
                // background_sync_interval_millis starts at 10800000 ms (3 hours), ext_og_log
                // starts as the empty JSON array [], and the boolean settings are stored as 0 or
                // 1.
                db.execSQL(sql);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** The connection: statements on the open database. */
    public static final class Connection implements Session {
        public final OpenHelper helper;

        Connection(OpenHelper helper) {
            this.helper = helper;
        }

        @Override
        public SqlStatement lookup(String sql) {
            // Every statement is prepared on the helper's writable database, so all stores share
            // one connection. That shared connection is what lets run read changes() after its
            // statement.
            return new SqlStatement(this.helper.getWritableDatabase(), sql);
        }

        @Override
        public void close() {
            // Closing the session closes the helper, and with it the database for every store.
            this.helper.close();
        }
    }

    public final OpenHelper helper;
    public final Session connection;
    public final SettingsStore conf;
    public final FeedStore feeds;
    public final FeedDatabase entries;
    public final LinkQueries links;
    public final TagStore tags;
    /** Counts notifyChanged calls; screens collect it to reload. */
    public final MutableStateFlow<Long> changes = StateFlowKt.MutableStateFlow(0L);

    public AppDatabase(Context context) {
        // NoticeOptions only carries the context, the file name (in message) and the Schema
        // callback (in appearance) over to the DatabaseOpenHelper fields.
        NoticeOptions options = new NoticeOptions();
        options.context = context;
        options.message = NAME;
        options.appearance = new Schema();
        DatabaseOpenHelper helper = new DatabaseOpenHelper();
        helper.context = options.context;
        helper.name = options.message;
        helper.callback = options.appearance;
        this.helper = helper;
        // The five stores share this one Connection.
        this.connection = new Connection(helper);
        this.conf = new SettingsStore(this.connection);
        this.feeds = new FeedStore(this.connection);
        this.entries = new FeedDatabase(this.connection);
        this.links = new LinkQueries(this.connection);
        this.tags = new TagStore(this.connection);
    }

    public void notifyChanged() {
        Long value;
        // Compare-and-set loop: if another thread raised the value between the read and the set,
        // the set fails and the loop reads again. Example: two callers both read 5; one sets 6,
        // the other's set fails, so it rereads 6 and sets 7. Every call produces a new value, so
        // collectors of the state flow, which skips equal values, always see it.
        do {
            value = this.changes.getValue();
        } while (!this.changes.compareAndSet(value, value + 1));
    }

    /** Writes the database file (SQLite format) to out, after a checkpoint; out stays open. */
    public void exportTo(OutputStream out) throws IOException {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        try (SqlStatement checkpoint = this.connection.prepare("PRAGMA wal_checkpoint(FULL)")) {
            checkpoint.step();
        }
        // The file is read through its path while the connection stays open, and it is copied in 8
        // KiB chunks.
        try (InputStream in = new FileInputStream(db.getPath())) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        out.flush();
    }

    /** Runs sql with args bound from 1 (null, Boolean, Number or text) and returns the rows changed. */
    static int run(Session session, String sql, Object... args) {
        // The statement is closed before changes() is queried.
        try (SqlStatement statement = session.prepare(sql)) {
            bind(statement, args);
            statement.step();
        }
        // changes() counts the rows of the last completed INSERT, UPDATE or DELETE on this
        // connection, so the count is right only because both statements share the session.
        // Example: an UPDATE whose WHERE matches nothing returns 0, which the upserts take as the
        // signal to INSERT.
        try (SqlStatement changes = session.prepare("SELECT changes()")) {
            changes.step();
            return changes.getInt(0);
        }
    }

    static void bind(SqlStatement statement, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object value = args[i];
            // Parameters are numbered from 1, so args[0] binds to index 1.
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Boolean) {
                // Booleans are stored as 1 or 0, matching the INTEGER flag columns that
                // nullableBoolean reads back.
                statement.bindLong(i + 1, (Boolean) value ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                // Only Double and Float are bound as REAL; every other Number is bound as an
                // integer through longValue.
                statement.bindDouble(i + 1, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                statement.bindLong(i + 1, ((Number) value).longValue());
            } else {
                // Anything else is bound as its toString text, so a String binds unchanged.
                statement.bindText(i + 1, value.toString());
            }
        }
    }

    /** Runs body in a transaction: committed when it returns, rolled back when it throws. */
    static void transaction(Session session, Runnable body) {
        // Transactions do not nest: SQLite rejects BEGIN inside an open transaction, so body must
        // not call transaction again.
        Session.execSQL(session, "BEGIN TRANSACTION;");
        try {
            body.run();
            Session.execSQL(session, "COMMIT;");
        } catch (RuntimeException e) {
            Session.execSQL(session, "ROLLBACK;");
            throw e;
        }
    }

    static Boolean nullableBoolean(SqlStatement statement, int column) {
        // SQL NULL stays null, so the feed's nullable option columns keep a third state besides
        // true and false. Any nonzero integer reads as true.
        return statement.isNull(column) ? null : statement.getLong(column) != 0;
    }

    /** The feeds store. */
    public static final class FeedStore {
        public final Session connection;

        FeedStore(Session connection) {
            this.connection = connection;
        }

        /**
         * The column order here fixes the indexes that read uses: 0 id, 1 title, 2
         * ext_open_entries_in_browser, 3 ext_show_preview_images, 4 ext_blocked_words.
         */
        private static final String SELECT = "SELECT id, title, ext_open_entries_in_browser, ext_show_preview_images,"
            + " ext_blocked_words FROM feed";

        private static FeedRecord read(SqlStatement s) {
            return new FeedRecord(s.getText(0), s.getText(1), nullableBoolean(s, 2), nullableBoolean(s, 3), s.getText(4));
        }

        public FeedRecord findFeed(String id) {
            try (SqlStatement s = this.connection.prepare(SELECT + " WHERE id = ?")) {
                s.bindText(1, id);
                // At most one row can match, since id is the primary key; the result is null when
                // no feed has that id.
                return s.step() ? read(s) : null;
            }
        }

        public List<FeedRecord> all() {
            ArrayList<FeedRecord> feeds = new ArrayList<>();
            // Titles are sorted ignoring ASCII case, and id breaks ties so feeds with equal titles
            // keep a fixed order.
            try (SqlStatement s = this.connection.prepare(SELECT + " ORDER BY title COLLATE NOCASE, id")) {
                while (s.step()) {
                    feeds.add(read(s));
                }
            }
            return feeds;
        }

        /** Inserts the feed, or updates it in place (its entries, links and tags stay). */
        public void saveFeed(FeedRecord feed) {
            // One array serves both statements, because both list the same columns in the same
            // order with id last. A null description becomes the empty string, since
            // ext_blocked_words is NOT NULL.
            Object[] values = {feed.title, feed.enabledFlag, feed.description == null ? "" : feed.description, feed.extraFlag, feed.id};
            int changed = run(this.connection, "UPDATE feed SET title = ?, ext_open_entries_in_browser = ?,"
                + " ext_blocked_words = ?, ext_show_preview_images = ? WHERE id = ?", values);
            // The INSERT runs only when the UPDATE matched no row. An existing row keeps its id
            // and everything that refers to it.
            if (changed == 0) {
                run(this.connection, "INSERT INTO feed (title, ext_open_entries_in_browser, ext_blocked_words,"
                    + " ext_show_preview_images, id) VALUES (?, ?, ?, ?, ?)", values);
            }
        }

        public void rename(String id, String title) {
            // An id that matches no feed changes nothing and raises no error.
            run(this.connection, "UPDATE feed SET title = ? WHERE id = ?", title, id);
        }

        /** Stores a feed with its options (Feed2 keeps blocked words and show-images apart). */
        public void saveFeed(Feed2 feed) {
            // The arguments follow the same FeedRecord constructor order that read uses.
            saveFeed(new FeedRecord(feed.id, feed.title, feed.extOpenEntriesInBrowser, feed.extShowPreviewImages, feed.extBlockedWords));
        }
    }

    /** The tags store; a feed's tags are in feed_tag. */
    public static final class TagStore {
        public final Session connection;

        TagStore(Session connection) {
            this.connection = connection;
        }

        public TagEntity findTag(String id) {
            try (SqlStatement s = this.connection.prepare("SELECT id, name FROM tag WHERE id = ?")) {
                s.bindText(1, id);
                // Returns null when no tag has that id.
                return s.step() ? new TagEntity(s.getText(0), s.getText(1)) : null;
            }
        }

        public List<TagEntity> all() {
            ArrayList<TagEntity> tags = new ArrayList<>();
            // Uses the same case-insensitive order as the feeds, with id breaking ties.
            try (SqlStatement s = this.connection.prepare("SELECT id, name FROM tag ORDER BY name COLLATE NOCASE, id")) {
                while (s.step()) {
                    tags.add(new TagEntity(s.getText(0), s.getText(1)));
                }
            }
            return tags;
        }

        public void saveTag(TagEntity tag) {
            // Same update-then-insert upsert as saveFeed, keyed on the tag id.
            if (run(this.connection, "UPDATE tag SET name = ? WHERE id = ?", tag.name, tag.id) == 0) {
                run(this.connection, "INSERT INTO tag (name, id) VALUES (?, ?)", tag.name, tag.id);
            }
        }

        public List<String> tagIdsOfFeed(String feedId) {
            ArrayList<String> ids = new ArrayList<>();
            // The ids come back ordered by tag id, not by tag name.
            try (SqlStatement s = this.connection.prepare("SELECT tag_id FROM feed_tag WHERE feed_id = ? ORDER BY tag_id")) {
                s.bindText(1, feedId);
                while (s.step()) {
                    ids.add(s.getText(0));
                }
            }
            return ids;
        }

        /** Replaces the feed's tags with tagIds. */
        public void setFeedTags(String feedId, List<String> tagIds) {
            // The delete and the inserts share one transaction, so a failing insert (a tag id
            // missing from tag, or the same id listed twice) rolls everything back and leaves the
            // old tags in place. An empty list just clears the feed's tags.
            transaction(this.connection, () -> {
                run(this.connection, "DELETE FROM feed_tag WHERE feed_id = ?", feedId);
                for (String tagId : tagIds) {
                    run(this.connection, "INSERT INTO feed_tag (feed_id, tag_id) VALUES (?, ?)", feedId, tagId);
                }
            });
        }
    }

    /** New entries of background syncs waiting for their notification. */
    public final PendingEntries items = new PendingEntries();
}
