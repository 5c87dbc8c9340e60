/*
 * Drives the real activity under Robolectric against a local HTTP server that hands out fixed RSS,
 * RDF and HTML bodies. Tests add standalone feeds through the feeds tab, then read the resulting
 * rows on the news, podcasts and date screens. Each test seeds the database before startApp,
 * because the app reads the chosen backend and settings when it starts. The helpers share the
 * controller, activity and database fields, and every UI wait goes through await, which idles the
 * main looper so posted work reaches the views. Two tests run the same comment check, once in
 * standalone mode and once against a Miniflux server synced into the same database.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import miniflux.MinifluxServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obtevia.navigation.Activity;
import org.obtevia.nightly.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Standalone feeds added by URL from the feeds tab: RSS and RDF items, enclosures, comments, failures, refresh. */
@RunWith(RobolectricTestRunner.class)
public class StandaloneFeedsTest {
    /**
     * Bound to the loopback address on port 0, so the system picks a free port that url reads
     * back.
     */
    private final HttpServer site;
    private ActivityController<Activity> controller;
    private Activity activity;
    private AppDatabase db;
    private MinifluxServer miniflux;

    public StandaloneFeedsTest() throws Exception {
        site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    }

    /**
     * Dates are built from the current time so the app's relative labels, such as "30 minutes
     * ago", come out the same on every run.
     */
    private static String ago(int minutes, DateTimeFormatter format) {
        return OffsetDateTime.now().minusMinutes(minutes).format(format);
    }

    /**
     * Each path always answers 200 with the same body; the declared length is the UTF-8 byte
     * count, not the character count.
     */
    private void serve(String path, String type, String body) {
        site.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private String url(String path) {
        return "http://localhost:" + site.getAddress().getPort() + path;
    }

    @Before
    public void start() {
        DateTimeFormatter rfc822 = DateTimeFormatter.RFC_1123_DATE_TIME;
        // The feed has two items, and only the tide item carries an author, a comments link and an
        // audio enclosure, which the episode and comment tests rely on.
        serve("/rss.xml", "application/rss+xml", "<rss version=\"2.0\"><channel><title>Harbor Gazette</title>"
                + "<link>http://localhost/harbor</link><description>News</description>"
                + "<item><guid>tide</guid><title>Tide tables</title><description>High water</description>"
                + "<author>Ann</author><pubDate>" + ago(30, rfc822) + "</pubDate><link>http://localhost/tide</link>"
                + "<comments>http://localhost/tide#comments</comments>"
                + "<enclosure url=\"http://localhost/tide.mp3\" type=\"audio/mpeg\" length=\"10\"/></item>"
                + "<item><guid>ferry</guid><title>Ferry schedule</title><description>Boats</description>"
                + "<pubDate>" + ago(180, rfc822) + "</pubDate><link>http://localhost/ferry</link></item>"
                + "</channel></rss>");
        // RDF puts items beside the channel, not inside it. Kelp has no description, so its
        // preview stays hidden.
        serve("/rdf.xml", "application/xml", "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><channel><title>Tidewater Notes</title>"
                + "<link>http://localhost/notes</link><description>Notes</description></channel>"
                + "<item><title>Gulls</title><description>Birds</description><link>http://localhost/gulls</link><dc:date>" + ago(10, DateTimeFormatter.ISO_OFFSET_DATE_TIME) + "</dc:date></item>"
                + "<item><title>Kelp</title><link>http://localhost/kelp</link><dc:date>" + ago(300, DateTimeFormatter.ISO_OFFSET_DATE_TIME) + "</dc:date></item>"
                + "</rdf:RDF>");
        // An HTML page served at a feed URL, used to check that a non-feed content type is
        // refused.
        serve("/page", "text/html", "<html><body>Hello</body></html>");
        site.start();
        // Taken before the activity exists, so tests can store the backend, settings and feeds
        // that the app reads on start.
        db = WorkDatabaseKt.database(org.robolectric.RuntimeEnvironment.getApplication());
    }

    private void startApp() throws InterruptedException {
        // setup runs create, start and resume; the wait then lasts until the main screen shows the
        // feeds tab.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        await(() -> tab() instanceof FeedsFragment);
    }

    @After
    public void stop() {
        // The controller stays null when a test fails before startApp, so teardown only closes
        // what was opened.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (miniflux != null) {
            miniflux.stop();
        }
        site.stop(0);
    }

    private BaseFragment tab() {
        // Yields null until the main fragment and its tab host exist, which lets await predicates
        // call it early without a cast failure.
        BaseFragment current = activity.getSupportFragmentManager().current;
        return current instanceof MainFragment && ((MainFragment) current).tabs != null ? ((MainFragment) current).tabs.current : null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, about five seconds in all. Idling the main looper
        // after each sleep runs the UI work queued meanwhile.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // A timeout is reported as a plain assertion failure.
        assertTrue(condition.getAsBoolean());
    }

    private FeedsAdapter feeds() {
        return (FeedsAdapter) ((FeedsFragment) tab()).binding.recyclerView.getAdapter();
    }

    /** Adds a feed by URL through the feeds tab's add button and its dialog. */
    private void add(String path) {
        ((FeedsFragment) tab()).binding.fab.performClick();
        // The dialog opened by the button click is the newest one Robolectric has tracked.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.url)).setText(url(path));
        // Submitting starts the fetch; callers wait for its result themselves.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String message() {
        CharSequence message = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage();
        // When there is no dialog message yet, this returns an empty string, so await can compare
        // before an error shows.
        return message == null ? "" : message.toString();
    }

    private String feedTitle(int position) {
        // Reads the list the adapter's differ last published, which holds the same rows the screen
        // shows.
        return ((FeedListItem) feeds().differ.currentList.get(position)).title;
    }

    private ViewGroup news() throws InterruptedException {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navNews);
        // Switching tabs is asynchronous, so the list is read only after the entries fragment is
        // current.
        await(() -> tab() instanceof EntriesFragment);
        return ((EntriesFragment) tab()).binding.list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void standalone() throws InterruptedException {
        // The backend must be saved before startApp so the app starts in standalone mode.
        db.conf.saveBackend(BackendType.Standalone, null, null);
        startApp();
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void rssAndRdfFeedsShowTheirTitlesAndItemsNewestFirst() throws Exception {
        standalone();
        add("/rss.xml");
        // Waits until the row shows the channel title parsed from the feed, so the first add has
        // finished before the second starts.
        await(() -> feeds().getItemCount() == 1 && feedTitle(0).equals("Harbor Gazette"));
        add("/rdf.xml");
        await(() -> feeds().getItemCount() == 2);
        assertEquals("Tidewater Notes", feedTitle(1));

        ViewGroup list = news();
        // Rows from both feeds are merged newest first, at 10, 30, 180 and 300 minutes old.
        await(() -> list.getChildCount() == 4);
        String[] titles = {"Gulls", "Tide tables", "Ferry schedule", "Kelp"};
        String[] times = {"10 minutes ago", "30 minutes ago", "3 hours ago", "5 hours ago"};
        // null marks a row whose preview view is hidden, as for Kelp, which has no description.
        String[] previews = {"Birds", "High water", "Boats", null};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], text(list.getChildAt(i), R.id.secondaryText));
            View preview = list.getChildAt(i).findViewById(R.id.primaryText);
            assertEquals(previews[i], preview.getVisibility() == View.VISIBLE ? text(list.getChildAt(i), R.id.primaryText) : null);
            // The supporting text only ends with the age, since other parts come before it. The
            // text itself serves as the failure message.
            assertTrue(text(list.getChildAt(i), R.id.supportingText), text(list.getChildAt(i), R.id.supportingText).endsWith(times[i]));
        }
    }

    @Test
    public void anRssEnclosureIsAnEpisodeAndOnceSavedShowsWithItsDate() throws Exception {
        db.conf.saveBackend(BackendType.Standalone, null, null);
        SettingsState settings = db.conf.select();
        // The podcasts tab is turned on in the stored settings before start, so the bottom bar
        // offers it.
        settings.showPodcastsTab = true;
        db.conf.save(settings);
        startApp();
        add("/rss.xml");
        await(() -> feeds().getItemCount() == 1);
        ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navPodcasts);
        // Only the tide item has an enclosure, so exactly one episode is listed.
        await(() -> tab() instanceof PlayerFragment && ((ViewGroup) tab().getView().findViewById(R.id.list)).getChildCount() == 1);
        assertEquals("Tide tables", text(((ViewGroup) tab().getView().findViewById(R.id.list)).getChildAt(0), R.id.title));

        // Writes a one-byte audio file through the media store, so the download recorded below
        // points at a real content URI.
        android.content.ContentValues file = new android.content.ContentValues();
        file.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, "tide.mp3");
        android.net.Uri saved = activity.getContentResolver().insert(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file);
        try (OutputStream out = activity.getContentResolver().openOutputStream(saved)) {
            out.write(1);
        }
        // Marks the first stored link as fully downloaded to that URI; after this, the date screen
        // is expected to list one row.
        db.links.setDownload(((WorkItem) db.links.getAll().get(0)).id, 1.0, saved.toString());
        // Pushes the date screen directly onto the back stack and commits at once.
        new BackStackRecord(activity.getSupportFragmentManager()).replace(DateFragment.class, null).addToBackStack().commit(true);
        await(() -> activity.getSupportFragmentManager().current instanceof DateFragment
                && ((ViewGroup) activity.getSupportFragmentManager().current.getView().findViewById(R.id.list)).getChildCount() == 1);
        View row = ((ViewGroup) activity.getSupportFragmentManager().current.getView().findViewById(R.id.list)).getChildAt(0);
        // The expected text is the stored published value formatted with the screen's own
        // formatter, so both sides use the same format.
        String published = db.entries.findById("tide").getAsString("published");
        assertTrue(text(row, R.id.subtitle), text(row, R.id.subtitle).contains(
                DateFragment.dateTimeFormatter.format(OffsetDateTime.parse(published))));
    }

    @Test
    public void aMissingFeedAndAnHtmlPageShowAMessageAndStoreNothing() throws Exception {
        standalone();
        add("/missing.xml");
        // The missing path gets a 404 from the server, which is shown as the dialog message.
        await(() -> message().equals("HTTP 404"));
        add("/page");
        // The HTML page downloads, but its content type is named in the refusal.
        await(() -> message().contains("text/html"));
        // Neither failure may leave a feed or an entry behind.
        assertTrue(db.feeds.all().isEmpty());
        assertEquals(0L, db.entries.count());
    }

    @Test
    public void aRefreshKeepsTheFeedsSettings() throws Exception {
        db.conf.saveBackend(BackendType.Standalone, null, null);
        // The feed's id is its URL, and its own link points at the same URL. The title is stale,
        // while the flags and the description "cats" are values the refresh must keep.
        db.feeds.saveFeed(new FeedRecord(url("/rss.xml"), "Old title", true, false, "cats"));
        db.links.saveLink(url("/rss.xml"), null, url("/rss.xml"), "Self", null, null, null, null);
        startApp();
        await(() -> feeds().getItemCount() == 1);
        ((FeedsFragment) tab()).showFeedMenu((FeedListItem) feeds().differ.currentList.get(0));
        // The third item of the feed menu is the one that starts a refresh.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
        // The new title shows that the feed was fetched again.
        await(() -> feedTitle(0).equals("Harbor Gazette"));
        FeedRecord feed = db.feeds.findFeed(url("/rss.xml"));
        assertEquals(Boolean.TRUE, feed.enabledFlag);
        assertEquals(Boolean.FALSE, feed.extraFlag);
        assertEquals("cats", feed.description);
        assertEquals(2L, db.entries.count());
    }

    private void openCommentsOfTheTideEntry() throws Exception {
        ViewGroup list = news();
        await(() -> list.getChildCount() == 2);
        // Picks the tide row by its title rather than by its position.
        View tide = text(list.getChildAt(0), R.id.secondaryText).equals("Tide tables") ? list.getChildAt(0) : list.getChildAt(1);
        tide.performClick();
        await(() -> tab() instanceof EntryPagerFragment && tab().getView().findViewById(R.id.toolbar) != null);
        android.widget.Toolbar toolbar = tab().getView().findViewById(R.id.toolbar);
        // The wait comes before the click because the item may not be visible yet when the toolbar
        // first appears.
        await(() -> toolbar.getMenu().findItem(R.id.openComments).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.openComments, 0);
        // Opening comments starts another activity whose data URL is the item's comments element.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://localhost/tide#comments", opened.getDataString());
    }

    @Test
    public void anEntrysCommentsOpenFromItsMenuInStandalone() throws Exception {
        standalone();
        add("/rss.xml");
        await(() -> feeds().getItemCount() == 1);
        openCommentsOfTheTideEntry();
    }

    /** Subscribes the RSS feed on the Miniflux stand-in and runs one sync into the app's database. */
    private void minifluxWithTheRssFeed() throws Exception {
        // Port 0 again picks a free port, and "t" is the token that both the client and the server
        // use.
        miniflux = new MinifluxServer(0, "t");
        miniflux.addCategory("All");
        // Category 1 is the one just added, so the subscription has a category to join.
        MinifluxBackend.connect(miniflux.apiUrl(), "t").subscribe(url("/rss.xml"), 1);
        // The app stores the base URL without the trailing "v1/" segment.
        db.conf.saveBackend(BackendType.Miniflux, miniflux.apiUrl().replace("v1/", ""), "t");
        // Runs one suspend sync from Java by passing the continuation through, and blocks until it
        // completes, so the database holds the entries before the app starts.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> SyncEngine.of(db).sync(false, continuation));
    }

    @Test
    public void anEntrysCommentsOpenFromItsMenuInMiniflux() throws Exception {
        minifluxWithTheRssFeed();
        startApp();
        openCommentsOfTheTideEntry();
    }

    @Test
    public void minifluxEntriesShowTheirAgeTheirTextAndTheirEpisode() throws Exception {
        minifluxWithTheRssFeed();
        SettingsState settings = db.conf.select();
        settings.showPodcastsTab = true;
        db.conf.save(settings);
        startApp();
        ViewGroup list = news();
        await(() -> list.getChildCount() == 2);
        // Ages carried through Miniflux still read 30 minutes and 3 hours, newest first.
        assertTrue(text(list.getChildAt(0), R.id.supportingText), text(list.getChildAt(0), R.id.supportingText).endsWith("30 minutes ago"));
        assertTrue(text(list.getChildAt(1), R.id.supportingText), text(list.getChildAt(1), R.id.supportingText).endsWith("3 hours ago"));
        list.getChildAt(0).performClick();
        // Opening the first row shows its description as the entry body.
        await(() -> tab() instanceof EntryPagerFragment && tab().getView().findViewById(R.id.entryContent) != null
                && text(tab().getView(), R.id.entryContent).contains("High water"));

        ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navPodcasts);
        // The enclosure synced through Miniflux is listed as the single episode.
        await(() -> tab() instanceof PlayerFragment && ((ViewGroup) tab().getView().findViewById(R.id.list)).getChildCount() == 1);
        assertEquals("Tide tables", text(((ViewGroup) tab().getView().findViewById(R.id.list)).getChildAt(0), R.id.title));
    }
}
