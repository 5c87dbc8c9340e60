/*
 * Runs against the App's shared database with feeds f1, holding e1 and e2, and f2, holding e3. One
 * test checks row order, the joined feed title and how far mark-all-read reaches. The other serves
 * an HTML page from a local HttpServer, links it to e1, and polls until the App's background
 * fetcher has stored the image URL, size and a log line.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obtevia.app.App;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The entries list's rows and mark all read, and the OpenGraph fetcher App runs. */
@RunWith(RobolectricTestRunner.class)
public class EntriesListTest {
    private AppDatabase db;

    @Before
    public void open() {
        // The database belongs to the application, so the rows saved here are the same ones the
        // App's fetcher sees.
        db = ((App) RuntimeEnvironment.getApplication()).getViewModel();
        db.feeds.saveFeed(new FeedRecord("f1", "Feed", null, null, ""));
        db.feeds.saveFeed(new FeedRecord("f2", "Other", null, null, ""));
        db.entries.saveEntries("f1", Arrays.asList(entry("e1", "2024-01-01T10:00Z"), entry("e2", "2024-02-01T10:00Z")));
        db.entries.saveEntries("f2", Arrays.asList(entry("e3", "2024-03-01T10:00Z")));
    }

    private static ContentValues entry(String id, String published) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", "Title " + id);
        values.put("published", published);
        values.put("updated", published);
        return values;
    }

    /**
     * Joins row ids with single spaces, so rows e2 and e1 give "e2 e1", with the trailing space
     * trimmed.
     */
    private static String ids(List<SelectByQuery> rows) {
        StringBuilder sb = new StringBuilder();
        for (SelectByQuery row : rows) {
            sb.append(row.id).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void rowsOfAFilterNewestFirstAndMarkAllReadOnlyTouchesThem() {
        // Rows come newest first, so e2 with its later timestamp precedes e1.
        assertEquals("e2 e1", ids(EntriesFilter.feed("f1").select(db)));
        assertEquals("Feed", EntriesFilter.feed("f1").select(db).get(0).feedTitle);
        // The unread filter spans every feed, so e3 from f2, the latest, comes first.
        assertEquals("e3 e2 e1", ids(EntriesFilter.unread().select(db)));
        // Returns 2, the number of f1 rows changed. e3 in f2 stays unread, as the next line
        // checks.
        assertEquals(2, EntriesFilter.feed("f1").markAllAsRead(db));
        assertEquals("e3", ids(EntriesFilter.unread().select(db)));
    }

    @Test
    public void openGraphFetcherStoresTheImageAndLogsIt() throws Exception {
        // Port 0 lets the system pick a free port, and the second 0 keeps the default backlog.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // A minimal page whose og:image value is a relative path. The stored URL checked below is
        // that path resolved against the server base.
        byte[] page = ("<html><head><meta property=\"og:image\" content=\"/img.png\">"
                + "<meta property=\"og:image:width\" content=\"800\"><meta property=\"og:image:height\" content=\"600\">"
                + "</head></html>").getBytes(StandardCharsets.UTF_8);
        server.createContext("/page", exchange -> {
            // The response is sent with a fixed length equal to the page's byte count.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            // base is built from the port actually bound, and the alternate text/html link on e1
            // is the page the fetcher loads.
            db.links.saveLink(null, "e1", base + "/page", "alternate", "text/html", null, null, null);
            // App's fetcher, running since start, takes up an entry linked later at the next change.
            db.notifyChanged();
            // Polls every 10 ms for up to 500 tries, about 5 seconds, until the log mentions
            // og:image. String.valueOf turns a missing log into the text "null", so contains never
            // throws.
            for (int i = 0; i < 500 && !String.valueOf(db.entries.findById("e1").getAsString("ext_og_log")).contains("og:image"); i++) {
                Thread.sleep(10);
            }
            ContentValues row = db.entries.findById("e1");
            // The relative path /img.png resolves to the base plus /img.png.
            assertEquals(base + "/img.png", row.getAsString("ext_og_image_url"));
            assertEquals(800, (int) row.getAsInteger("ext_og_image_width"));
            assertEquals(600, (int) row.getAsInteger("ext_og_image_height"));
            assertTrue(row.getAsString("ext_og_log").contains("og:image"));
        } finally {
            // stop(0) shuts the server without waiting for open exchanges. Being in the finally
            // block, it frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
