/*
 * Robolectric tests against the App's one shared AppDatabase. They cover feed, entry and link
 * storage, the episode and link-playback coroutines, the cap on the OpenGraph log, tags, and the
 * rollback of delete-all-data. saveFeedWithEpisodes builds feed f1 with entries e1 and e2, a Self
 * link, and three enclosures: two audio and one video.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentValues;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obtevia.app.App;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @Before
    public void open() {
        App app = (App) RuntimeEnvironment.getApplication();
        db = app.getViewModel();
        // Both paths must yield one object, so the tests and the app code work on the same data.
        assertSame(db, WorkDatabaseKt.database(app));
    }

    /**
     * Published and updated receive the same timestamp. e2's later value is what places it first
     * among the episodes below.
     */
    private static ContentValues entry(String id, String published) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", "Title " + id);
        values.put("published", published);
        values.put("updated", published);
        return values;
    }

    /**
     * A link with a feed id and a null entry id belongs to the feed, while enclosures belong to
     * entries. The last argument is the length, as the later assertion of 20 for e2's audio shows.
     */
    private void saveFeedWithEpisodes() {
        db.feeds.saveFeed(new FeedRecord("f1", "Feed", null, null, ""));
        db.entries.saveEntries("f1", Arrays.asList(entry("e1", "2024-01-01T10:00Z"), entry("e2", "2024-02-01T10:00Z")));
        db.links.saveLink("f1", null, "https://example.invalid/feed.xml", "Self", null, null, null, null);
        db.links.saveLink(null, "e1", "https://example.invalid/1.mp3", "Enclosure", "audio/mpeg", null, null, 10L);
        db.links.saveLink(null, "e2", "https://example.invalid/2.mp3", "Enclosure", "audio/mpeg", null, null, 20L);
        db.links.saveLink(null, "e2", "https://example.invalid/2.mp4", "Enclosure", "video/mp4", null, null, null);
    }

    @Test
    public void feedsEntriesAndLinks() {
        saveFeedWithEpisodes();
        // an entry saved again keeps its local flags; the feed keeps its entries when renamed
        db.entries.setFlag("e1", true);
        db.entries.setBookmarked("e2", true);
        // Saving e1 again on its own must not remove e2, and the count of 2 below checks that.
        db.entries.saveEntries("f1", Arrays.asList(entry("e1", "2024-01-01T10:00Z")));
        db.feeds.rename("f1", "Renamed");
        // saveFeed on an existing id overwrites the title, both flags and the description, as the
        // four asserts that follow show.
        db.feeds.saveFeed(new FeedRecord("f1", "Renamed", true, false, "ads,spam"));
        FeedRecord feed = db.feeds.findFeed("f1");
        assertEquals("Renamed", feed.title);
        assertEquals(Boolean.TRUE, feed.enabledFlag);
        assertEquals(Boolean.FALSE, feed.extraFlag);
        assertEquals("ads,spam", feed.description);
        assertNull(db.feeds.findFeed("none"));
        assertEquals(2L, db.entries.count());
        assertEquals(1L, (long) db.entries.findById("e1").getAsLong("ext_read"));
        assertEquals(0L, (long) db.entries.findById("e1").getAsLong("ext_read_synced"));
        assertEquals(1L, (long) db.entries.findById("e2").getAsLong("ext_bookmarked"));

        @SuppressWarnings("unchecked")
        List<Episode> episodes = (List<Episode>) new FeedTaskContinuation(new EpisodeListViewModel(db), null, 5).n(kotlin.Unit.INSTANCE);
        assertEquals(2, episodes.size());
        Episode newest = episodes.get(0);
        assertEquals("e2", newest.entryId);
        // The newest episode shows the renamed feed title, so episodes read the current feed row.
        assertEquals("Renamed", newest.feedTitle);
        assertTrue(newest.bookmarked);
        assertTrue(episodes.get(1).read);
        // No link has been marked yet, so played is still false. The next step marks one.
        assertFalse(newest.played);

        // LinkPlaybackCoroutine: 1 marks the link played, 0 loads it
        EpisodeListViewModel episodeList = new EpisodeListViewModel(db);
        // Kind 1 marks the link of the newest episode, e2's audio, as played; its return value is
        // ignored.
        new LinkPlaybackCoroutine(episodeList, new LinkArgs(newest.id), null, 1).n(kotlin.Unit.INSTANCE);
        db.links.setDownload(newest.id, null, "content://cache/2");
        // Kind 0 loads the row back, and extPlayedAt is set along with extPlayed.
        LinkRow link = (LinkRow) new LinkPlaybackCoroutine(episodeList, new LinkArgs(newest.id), null, 0).n(kotlin.Unit.INSTANCE);
        assertTrue(link.extPlayed);
        assertEquals("e2", link.entryId);
        assertEquals(20L, (long) link.length);
        assertTrue(link.extPlayedAt != null);
        // An unknown link id loads as null rather than throwing.
        assertNull(new LinkPlaybackCoroutine(episodeList, new LinkArgs(999), null, 0).n(kotlin.Unit.INSTANCE));
        // getAll returns only the three enclosures, in id order. Index 1 is e2's audio, the link
        // given a cache URI above, and its state is the TypefaceCallback.INSTANCE singleton.
        WorkSpecList enclosures = db.links.getAll();
        assertEquals(3, enclosures.size());
        assertSame(TypefaceCallback.INSTANCE, enclosures.get(1).state);
    }

    /**
     * Runs one step of g on MainScope with a continuation that ignores any resume. Only a result
     * returned directly comes back; a step that suspends yields the suspended marker instead.
     */
    private static Object runState(BackgroundTaskContinuation state) {
        return state.g(kotlinx.coroutines.CoroutineScopeKt.MainScope(), new kotlin.coroutines.Continuation<Object>() {
            public kotlin.coroutines.CoroutineContext getContext() {
                return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
            }
        });
    }

    @Test
    public void openGraphLogKeepsTheLast50Items() throws Exception {
        saveFeedWithEpisodes();
        // the fetcher's path: state 10 appends to the entry's log, state 9 writes it back
        EntryRepository repository = new EntryRepository(db);
        // State 9 first writes the text "not json" as e1's log. The first append therefore starts
        // from a value that is not a JSON array, and the final parse must still succeed.
        runState(new BackgroundTaskContinuation(repository, "not json", "e1", null, 9));
        // 55 appends against a cap of 50 drop message 0 to message 4. That leaves message 5 to
        // message 54, oldest first.
        for (int i = 0; i < 55; i++) {
            // Each round reads e1's stored log through EntryFragment.load, appends one message
            // with state 10, and writes the returned string back with state 9.
            String log = (String) runState(new BackgroundTaskContinuation(repository, EntryFragment.load(db, "e1"), "message " + i, null, 10));
            runState(new BackgroundTaskContinuation(repository, log, "e1", null, 9));
        }
        JSONArray log = new JSONArray(db.entries.findById("e1").getAsString("ext_og_log"));
        assertEquals(50, log.length());
        assertEquals("message 5", log.getJSONObject(0).getString("message"));
        assertEquals("message 54", log.getJSONObject(49).getString("message"));
    }

    @Test
    public void tagsFindRenameAndFeedTags() {
        saveFeedWithEpisodes();
        db.tags.saveTag(new TagEntity("t1", "News"));
        // copyWithName keeps the id t1, so the second saveTag replaces the tag instead of adding
        // one, and all() stays at 1.
        db.tags.saveTag(TagEntity.copyWithName(db.tags.findTag("t1"), "Daily"));
        assertEquals("Daily", db.tags.findTag("t1").name);
        assertEquals(1, db.tags.all().size());
        db.tags.setFeedTags("f1", Arrays.asList("t1"));
        // The feed's tag ids come back exactly as set, as a one-element list containing t1.
        assertEquals(Arrays.asList("t1"), db.tags.tagIdsOfFeed("f1"));
        assertNull(db.tags.findTag("t2"));
    }

    @Test
    public void deleteAllDataRollsBackWhenADeleteFails() throws Exception {
        saveFeedWithEpisodes();
        // delete all data (FeedTaskContinuation task 7): a failing feed delete rolls back the deletes after conf
        db.conf.saveBackend(BackendType.Standalone, null, null);
        // The temporary trigger aborts every delete on feed with the message kept, which forces
        // the delete-all run to fail partway through. Being TEMP, it exists only on this
        // connection.
        Session.execSQL(db.connection, "CREATE TEMP TRIGGER keep BEFORE DELETE ON feed BEGIN SELECT RAISE(ABORT, 'kept'); END");
        // Task 7 needs a SettingsFragment as its target, so the test starts the Activity and
        // commits one onto the back stack.
        ActivityController<org.obtevia.navigation.Activity> controller = Robolectric.buildActivity(org.obtevia.navigation.Activity.class).setup();
        FragmentManager manager = controller.get().getSupportFragmentManager();
        new BackStackRecord(manager).replace(SettingsFragment.class, null).addToBackStack().commit(true);
        ShadowLooper.idleMainLooper();
        try {
            // manager.current is the SettingsFragment just committed. The trigger's abort has to
            // reach the test as a RuntimeException.
            new FeedTaskContinuation(manager.current, null, 7).n(kotlin.Unit.INSTANCE);
            fail();
        } catch (RuntimeException expected) {
        }
        // Both counts match their values before the run: 2 entries and 3 enclosures.
        assertEquals(2L, db.entries.count());
        assertEquals(3, db.links.getAll().size());

        // Takes the Activity through its teardown so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
