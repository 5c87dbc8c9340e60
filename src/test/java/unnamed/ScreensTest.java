/*
 * Drives the whole app in Robolectric: each test builds the main activity, clicks through its
 * screens and polls until background work has landed on the main looper. Started activities are
 * tracked so stop can tear them all down, and the MinifluxServer and HTTP site are stopped where a
 * test made them. The tests cover choosing the standalone backend and logging in with bad and good
 * tokens. They also cover adding and renaming a feed from a local site, adding and renaming tags,
 * and importing and exporting OPML. The last test falls back to backend selection when a token is
 * rejected later.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import android.net.Uri;

import kotlinx.coroutines.Job;
import miniflux.MinifluxServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obtevia.navigation.Activity;
import org.obtevia.nightly.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The first jobs from the app's start: backend choice, Miniflux login, feeds and tags tabs. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private MinifluxServer miniflux;
    private HttpServer site;

    @After
    public void stop() {
        // A live activity would still collect the 401 counter in the next test.
        started.forEach(c -> c.pause().stop().destroy());
        // started is static, so it must be emptied or the next test would try to destroy these
        // controllers again.
        started.clear();
        // Only some tests create the servers, and each test runs on a new instance, so either
        // field may be null here.
        if (miniflux != null) {
            miniflux.stop();
        }
        if (site != null) {
            site.stop(0);
        }
    }

    /**
     * Polls up to 500 rounds of 10 ms, about five seconds, idling the main looper each round so
     * results posted from background threads get delivered; the final assert fails the test if the
     * condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Every controller built by start, kept so stop can destroy it after the test.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<Activity>> started = new java.util.ArrayList<>();

    /**
     * setup carries the activity through create, start and resume; the idle then lets work queued
     * during startup settle before the test looks at the screen.
     */
    private static Activity start() {
        org.robolectric.android.controller.ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        started.add(controller);
        Activity activity = controller.get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The top fragment must be a MainFragment here; the tab it shows can still be null while
     * loading, which awaitTab allows for.
     */
    private static BaseFragment tab(Activity activity) {
        FragmentManager tabs = ((MainFragment) activity.getSupportFragmentManager().current).tabs;
        return tabs.current;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Types into the title field of the latest dialog and confirms it; the idle delivers the work
     * the click posted.
     */
    private static void ok(String title) {
        AlertDialog dialog = dialog();
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void standaloneOpensFeedsTabAndStaysChosen() throws Exception {
        Activity activity = start();
        activity.findViewById(R.id.standalone).performClick();
        // The standalone choice lands on the feeds tab; the await covers the time until
        // MainFragment and its first tab exist.
        FeedsFragment feeds = (FeedsFragment) awaitTab(activity);
        await(() -> feeds.feedsState.getValue() instanceof FeedsLoaded);
        assertEquals("You have no feeds", feeds.binding.messageView.getText().toString());
        assertEquals(View.VISIBLE, activity.getBinding().bottomNav.getVisibility());
        assertEquals(BackendType.Standalone, WorkDatabaseKt.database(activity).conf.select().backend);
        // A second activity opens straight to MainFragment, which shows the standalone choice was
        // stored.
        assertTrue(start().getSupportFragmentManager().current instanceof MainFragment);
    }

    private static BaseFragment awaitTab(Activity activity) throws InterruptedException {
        await(() -> activity.getSupportFragmentManager().current instanceof MainFragment && tab(activity) != null);
        return tab(activity);
    }

    @Test
    public void minifluxLoginRejectsBadTokenAndAcceptsGoodOne() throws Exception {
        miniflux = new MinifluxServer(0, "good-token");
        // Strips the /v1/ segment so the login form gets the server's base address.
        String server = miniflux.apiUrl().replace("/v1/", "");
        Activity activity = start();
        activity.findViewById(R.id.miniflux).performClick();
        ShadowLooper.idleMainLooper();
        LoginFragment login = (LoginFragment) activity.getSupportFragmentManager().current;
        login.binding.url.setText(server);
        login.binding.token.setText("bad-token");
        login.binding.login.performClick();
        // The progress overlay going away marks the end of the login attempt; only then is the
        // error dialog's message checked.
        await(() -> login.binding.progressOverlay.getVisibility() == View.GONE);
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("token rejected"));
        // A rejected token must leave no backend saved.
        assertNull(WorkDatabaseKt.database(activity).conf.select().backend);

        login.binding.token.setText("good-token");
        login.binding.login.performClick();
        assertTrue(awaitTab(activity) instanceof FeedsFragment);
        SettingsState conf = WorkDatabaseKt.database(activity).conf.select();
        assertEquals(BackendType.Miniflux, conf.backend);
        assertEquals("good-token", conf.apiKey);
    }

    @Test
    public void minifluxFeedIsAddedFromLocalSiteAndRenamed() throws Exception {
        site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/atom.xml", exchange -> {
            // A one-entry Atom feed whose title becomes the feed's name in the list.
            byte[] body = ("<feed xmlns=\"http://www.w3.org/2005/Atom\"><title>Local news</title>"
                    + "<entry><id>1</id><title>One</title><updated>2024-01-01T00:00:00Z</updated></entry></feed>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        site.start();
        miniflux = new MinifluxServer(0, "t");
        miniflux.addCategory("Tech");
        // With the backend and token saved before start, the activity opens directly on the feeds
        // tab without the login screen.
        WorkDatabaseKt.database(org.robolectric.RuntimeEnvironment.getApplication())
                .conf.saveBackend(BackendType.Miniflux, miniflux.apiUrl().replace("v1/", ""), "t");
        Activity activity = start();
        FeedsFragment feeds = (FeedsFragment) awaitTab(activity);
        feeds.binding.fab.performClick();
        AlertDialog add = dialog();
        ((TextView) add.findViewById(R.id.url)).setText("http://localhost:" + site.getAddress().getPort() + "/atom.xml");
        MaterialAutoCompleteTextView category = add.findViewById(R.id.category);
        // The listener is only set once the category choices are loaded; until one is picked, the
        // OK button stays disabled.
        await(() -> category.getOnItemClickListener() != null);
        assertTrue(!add.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        category.getOnItemClickListener().onItemClick(null, null, 1, 1);
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> feeds.binding.recyclerView.getAdapter().getItemCount() == 1);
        // The toolbar title carries the feed count.
        assertEquals("Feeds (1)", feeds.binding.toolbar.getTitle().toString());

        FeedsAdapter adapter = (FeedsAdapter) feeds.binding.recyclerView.getAdapter();
        assertEquals("Local news", ((FeedListItem) adapter.differ.currentList.get(0)).title);
        // Item 0 of the feed menu opens the rename dialog, which ok fills with the new title.
        feeds.showFeedMenu((FeedListItem) adapter.differ.currentList.get(0));
        shadowOf(dialog()).clickOnItem(0);
        ok("Renamed");
        await(() -> ((FeedListItem) adapter.differ.currentList.get(0)).title.equals("Renamed"));
    }

    @Test
    public void tagsAreAddedAndRenamed() throws Exception {
        Activity activity = start();
        activity.findViewById(R.id.standalone).performClick();
        awaitTab(activity);
        activity.findViewById(R.id.navTags).performClick();
        await(() -> tab(activity) instanceof TagsFragment);
        TagsFragment tags = (TagsFragment) tab(activity);
        // The state and the message view are checked together so the text assertion below runs
        // only once both are in place.
        await(() -> tags.tagsState.getValue() instanceof ShowingTags && tags.binding.messageView.length() > 0);
        assertEquals("You have no tags", tags.binding.messageView.getText().toString());

        tags.binding.fab.performClick();
        // A name of only spaces is refused with a toast and nothing is stored; the padded name
        // below is saved trimmed to News.
        ok("  ");
        assertEquals("This field is empty", ShadowToast.getTextOfLatestToast());
        tags.binding.fab.performClick();
        ok(" News ");
        await(() -> ((ShowingTags) tags.tagsState.getValue()).tags.size() == 1);
        TagEntity tag = (TagEntity) ((ShowingTags) tags.tagsState.getValue()).tags.get(0);
        assertEquals("News", tag.name);
        // contentEquals compares the toolbar title as a CharSequence, which need not be a String.
        await(() -> "Tags (1)".contentEquals(tags.binding.toolbar.getTitle()));

        tags.showRenameDialog(tag);
        ok("World");
        await(() -> ((TagEntity) ((ShowingTags) tags.tagsState.getValue()).tags.get(0)).name.equals("World"));

        // Deleting the rows directly makes the next rename target an ID that no longer exists, and
        // the app must report that ID in a dialog.
        Session.execSQL(WorkDatabaseKt.database(activity).connection, "DELETE FROM tag");
        tags.showRenameDialog(tag);
        ok("Gone");
        // The dialog and its message may appear later, so each part is null-checked inside the
        // poll.
        await(() -> ShadowAlertDialog.getLatestDialog() != null
                && shadowOf(dialog()).getMessage() != null
                && shadowOf(dialog()).getMessage().toString().equals("Cannot find tag with ID " + tag.id));
    }

    @Test
    public void opmlImportStoresFeedsWithTagsAndExports() throws Exception {
        Activity activity = start();
        activity.findViewById(R.id.standalone).performClick();
        FeedsFragment feeds = (FeedsFragment) awaitTab(activity);
        File opml = File.createTempFile("feeds", ".opml");
        // A sits inside a Group outline with both a feed and a page URL, B sits at top level with
        // only a feed URL; the export must keep all three addresses.
        Files.write(opml.toPath(), ("<opml version=\"2.0\"><body><outline text=\"Group\">"
                + "<outline text=\"A\" title=\"A\" xmlUrl=\"http://localhost:1/a.xml\" htmlUrl=\"http://localhost:1/a\"/></outline>"
                + "<outline text=\"B\" title=\"B\" xmlUrl=\"http://localhost:1/b.xml\"/></body></opml>").getBytes(StandardCharsets.UTF_8));
        // Runs the import for the file's Uri on the fragment's scope; the await below waits until
        // both feeds show in the adapter.
        CoroutineUtils.launch(CoroutineUtils.scopeOf(feeds), null, null, new CoroutineTask(feeds, Uri.fromFile(opml), 13), 3);
        FeedsAdapter adapter = (FeedsAdapter) feeds.binding.recyclerView.getAdapter();
        await(() -> adapter.getItemCount() == 2);

        AppDatabase db = WorkDatabaseKt.database(activity);
        // Saved directly so the tag picker offers exactly one choice.
        db.tags.saveTag(new TagEntity("t1", "News"));
        FeedListItem first = (FeedListItem) adapter.differ.currentList.get(0);
        feeds.showFeedMenu(first);
        // Item 1 of the feed menu opens the tag picker, awaited until its list holds the single
        // tag; choosing it and confirming links t1 to the first feed.
        shadowOf(dialog()).clickOnItem(1);
        await(() -> dialog() != null && dialog().getListView() != null && dialog().getListView().getCount() == 1);
        shadowOf(dialog()).clickOnItem(0);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> db.tags.tagIdsOfFeed(first.id).contains("t1"));

        File out = File.createTempFile("export", ".opml");
        Job job;
        // The export writes to this stream, so it stays open until the job completes; the file is
        // read only after the try block closes it.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            job = CoroutineUtils.launch(CoroutineUtils.scopeOf(feeds), null, null, new CoroutineTask(feeds, stream, 5), 3);
            await(job::isCompleted);
        }
        String exported = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(exported, exported.contains("xmlUrl=\"http://localhost:1/a.xml\"") && exported.contains("htmlUrl=\"http://localhost:1/a\"")
                && exported.contains("xmlUrl=\"http://localhost:1/b.xml\""));
    }

    @Test
    public void aLaterRejectedTokenWipesAndReturnsToBackendSelection() throws Exception {
        miniflux = new MinifluxServer(0, "t");
        AppDatabase db = WorkDatabaseKt.database(org.robolectric.RuntimeEnvironment.getApplication());
        db.conf.saveBackend(BackendType.Miniflux, miniflux.apiUrl().replace("v1/", ""), "t");
        // A feed and a tag are stored first so the test can see the wipe remove them.
        db.feeds.saveFeed(new FeedRecord("1", "Kept", null, null, ""));
        db.tags.saveTag(new TagEntity("t1", "News"));
        Activity activity = start();
        assertTrue(awaitTab(activity) instanceof FeedsFragment);
        // The call with a revoked token is expected to throw and the exception is ignored; what
        // counts is the recorded rejection, which the running activity answers by wiping data and
        // going back to backend selection.
        try {
            MinifluxBackend.connect(miniflux.apiUrl(), "revoked").me();
        } catch (java.io.IOException expected) {
        }
        await(() -> activity.getSupportFragmentManager().current instanceof org.obtevia.backend.BackendSelectionFragment);
        assertNull(db.conf.select().backend);
        assertTrue(db.feeds.all().isEmpty() && db.tags.all().isEmpty());
        // Bottom navigation is hidden on the backend selection screen.
        assertEquals(View.GONE, activity.getBinding().bottomNav.getVisibility());
        // Standalone chosen then: a new start keeps it
        activity.findViewById(R.id.standalone).performClick();
        assertTrue(start().getSupportFragmentManager().current instanceof MainFragment);
        assertEquals(BackendType.Standalone, db.conf.select().backend);
    }
}
