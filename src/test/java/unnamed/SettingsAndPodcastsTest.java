/*
 * Each test starts from a fresh activity whose database holds the standalone backend, one feed f1
 * and one entry e1 under it. It then opens a screen with show and clicks through it. Work that
 * finishes off the main thread is waited for with await, which idles the main looper between
 * polls. The tests cover settings switches, database export through a create-document request, and
 * per-feed blocked words, preview images and browser opening. They also cover marking an episode
 * played, deleting all data, reloading episodes after a sync, hidden preview text and deleting a
 * saved enclosure.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obtevia.nightly.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Settings, feed settings, database export and the podcasts tab, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndPodcastsTest {
    private org.obtevia.navigation.Activity activity;
    private AppDatabase db;

    @Before
    public void start() {
        // setup brings the activity to resumed; the data saved after it gives every test the same
        // starting point.
        activity = Robolectric.buildActivity(org.obtevia.navigation.Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        db = WorkDatabaseKt.database(activity);
        db.conf.saveBackend(BackendType.Standalone, null, null);
        db.feeds.saveFeed(new FeedRecord("f1", "Feed", null, null, ""));
        ContentValues entry = new ContentValues();
        entry.put("id", "e1");
        entry.put("title", "Episode one");
        entry.put("published", "2024-01-01T10:00Z");
        entry.put("updated", "2024-01-01T10:00Z");
        db.entries.saveEntries("f1", Arrays.asList(entry));
    }

    /**
     * Pushes the fragment through a back-stack record and commits; idling lets the transaction
     * run, so current is the new fragment when returned.
     */
    private BaseFragment show(Class<? extends BaseFragment> type, Bundle args) {
        new BackStackRecord(activity.getSupportFragmentManager()).replace(type, args).addToBackStack().commit(true);
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().current;
    }

    /**
     * Polls up to 200 rounds of 10 ms, about two seconds, idling the main looper each round; the
     * closing assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void switchesPersistInConf() {
        SettingsFragment fragment = (SettingsFragment) show(SettingsFragment.class, null);
        assertEquals(View.VISIBLE, fragment.binding.settings.getVisibility());
        // Each click flips one switch; the saved conf must end with author names on and background
        // sync off, and the backend must be left unchanged.
        fragment.binding.showAuthorName.performClick();
        fragment.binding.syncInBackground.performClick();
        ShadowLooper.idleMainLooper();
        SettingsState conf = db.conf.select();
        assertTrue(conf.showAuthor);
        assertFalse(conf.syncInBackground);
        assertEquals(BackendType.Standalone, conf.backend);
        // The interval button must be hidden once background sync is off.
        assertEquals(View.GONE, fragment.binding.backgroundSyncIntervalButton.getVisibility());
        assertEquals(activity.getString(R.string.delete_all_data), fragment.binding.logOutTitle.getText().toString());
    }

    @Test
    public void exportWritesTheSqliteFileToTheChosenDocument() throws Exception {
        SettingsFragment fragment = (SettingsFragment) show(SettingsFragment.class, null);
        fragment.binding.exportDatabase.performClick();
        // The click starts a create-document request rather than writing anything; the test reads
        // that request and answers it with a file Uri.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.getAction());
        assertEquals("application/x-sqlite3", request.intent.getType());
        File target = File.createTempFile("export", ".db");
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        await(() -> activity.getString(R.string.database_exported).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Every SQLite database file begins with the 16-byte header SQLite format 3 followed by a
        // NUL, so a match shows the database file itself was copied.
        byte[] header = Arrays.copyOf(Files.readAllBytes(target.toPath()), 16);
        assertArrayEquals("SQLite format 3\0".getBytes("US-ASCII"), header);
    }

    @Test
    public void feedSettingsSaveBlockedWordsAndPreviewImagesAndShowWhatIsStored() throws Exception {
        Bundle args = new Bundle();
        args.putString("feedId", "f1");
        FeedSettingsFragment fragment = (FeedSettingsFragment) show(FeedSettingsFragment.class, args);
        fragment.binding.blockedWordsPanel.performClick();
        AlertDialog words = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((TextView) words.findViewById(R.id.blockedWords)).setText(" cats , ,dogs ");
        words.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "cats,dogs".equals(db.feeds.findFeed("f1").description));
        assertEquals("cats, dogs", fragment.binding.blockedWords.getText().toString());

        // Choice 1 leads to false in extraFlag and choice 0 to true, as the awaits check; the
        // label shows no and yes to match.
        choosePreviewImages(fragment, 1);
        await(() -> Boolean.FALSE.equals(db.feeds.findFeed("f1").extraFlag));
        assertShows(fragment, "cats, dogs", R.string.no, false);
        // The browser switch is stored in enabledFlag.
        fragment.binding.openEntriesInBrowser.performClick();
        await(() -> Boolean.TRUE.equals(db.feeds.findFeed("f1").enabledFlag));
        choosePreviewImages(fragment, 0);
        await(() -> Boolean.TRUE.equals(db.feeds.findFeed("f1").extraFlag));
        assertShows(fragment, "cats, dogs", R.string.yes, true);
        fragment.binding.blockedWordsPanel.performClick();
        assertEquals("cats, dogs", ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(R.id.blockedWords)).getText().toString());
        // A newly opened screen must show the same values, so they are read back from storage
        // rather than from the old fragment.
        assertShows((FeedSettingsFragment) show(FeedSettingsFragment.class, args), "cats, dogs", R.string.yes, true);
    }

    /**
     * The custom view may hold the choice buttons directly or wrap them in one non-button child;
     * in the latter case one level is unwrapped so choice indexes the buttons.
     */
    private static void choosePreviewImages(FeedSettingsFragment fragment, int choice) {
        fragment.binding.showPreviewImagesPanel.performClick();
        ViewGroup choices = (ViewGroup) ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(android.R.id.custom);
        ViewGroup buttons = choices instanceof ViewGroup && choices.getChildCount() == 1 && !(choices.getChildAt(0) instanceof Button)
            ? (ViewGroup) choices.getChildAt(0) : choices;
        buttons.getChildAt(choice).performClick();
    }

    /**
     * Waits on the preview label because it may still be updating; the words and the browser
     * switch are then checked directly.
     */
    private void assertShows(FeedSettingsFragment fragment, String words, int choice, boolean inBrowser) throws Exception {
        await(() -> fragment.binding.showPreviewImages.getText().toString().equals(activity.getString(choice)));
        assertEquals(words, fragment.binding.blockedWords.getText().toString());
        assertEquals(inBrowser, fragment.binding.openEntriesInBrowser.isChecked());
    }

    @Test
    public void anEpisodeMarksPlayed() throws Exception {
        // Adds an audio enclosure to e1 so the podcasts list has one episode.
        long link = db.links.saveLink(null, "e1", "http://localhost/one.mp3", "Enclosure", "audio/mpeg", null, null, null);
        PlayerFragment fragment = (PlayerFragment) show(PlayerFragment.class, null);
        await(() -> fragment.adapter.getItemCount() == 1);
        View row = ((ViewGroup) fragment.getView().findViewById(R.id.list)).getChildAt(0);
        assertEquals("Episode one", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.findViewById(R.id.markPlayed).performClick();
        // The played flag must reach both the stored link row and the list's view model.
        await(() -> linkRow(link).extPlayed);
        await(() -> fragment.getViewModel().episodes.getValue().get(0).played);
    }

    @Test
    public void deleteAllDataReturnsToBackendSelection() throws Exception {
        db.tags.saveTag(new TagEntity("t1", "News"));
        // A tag linked to f1 so the wipe has tag data to remove.
        db.tags.setFeedTags("f1", Arrays.asList("t1"));
        SettingsFragment fragment = (SettingsFragment) show(SettingsFragment.class, null);
        fragment.binding.logOut.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().current instanceof org.obtevia.backend.BackendSelectionFragment);
        assertEquals(null, db.conf.select().backend);
        assertEquals(0L, db.entries.count());
        assertTrue(db.feeds.all().isEmpty());
        // After choosing standalone again, the tags tab must come up empty.
        activity.findViewById(R.id.standalone).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.navTags).performClick();
        TagsFragment tags = (TagsFragment) ((MainFragment) activity.getSupportFragmentManager().current).tabs.current;
        await(() -> "You have no tags".contentEquals(tags.binding.messageView.getText()));
    }

    @Test
    public void episodesReloadWhenABackgroundSyncEnds() throws Exception {
        db.links.saveLink(null, "e1", "http://localhost/one.mp3", "Enclosure", "audio/mpeg", null, null, null);
        PlayerFragment fragment = (PlayerFragment) show(PlayerFragment.class, null);
        await(() -> fragment.adapter.getItemCount() == 1);
        // A second enclosure added while the list is open; the list is expected to pick it up only
        // after the sync flag goes true then false, and then counts two episodes.
        db.links.saveLink(null, "e1", "http://localhost/two.mp3", "Enclosure", "audio/mpeg", null, null, null);
        SyncEngine.lockOf(db).worker.config.setValue(true);
        SyncEngine.lockOf(db).worker.config.setValue(false);
        await(() -> fragment.adapter.getItemCount() == 2);
    }

    @Test
    public void previewTextFollowsItsSwitch() throws Exception {
        SettingsState conf = db.conf.select();
        conf.dimRead = false;
        db.conf.save(conf);
        // The entry gets an HTML summary, yet with the settings saved here the row's primary text
        // must stay hidden.
        Session.execSQL(db.connection, "UPDATE entry SET summary = '<p>Hello</p>'");
        EntriesFragment list = (EntriesFragment) show(EntriesFragment.class, EntriesFragment.tabArguments(R.id.navNews));
        await(() -> list.binding.list.getChildCount() == 1);
        assertEquals(View.GONE, list.binding.list.getChildAt(0).findViewById(R.id.primaryText).getVisibility());
    }

    @Test
    public void theEnclosuresScreenDeletesASavedOne() throws Exception {
        long link = db.links.saveLink(null, "e1", "http://localhost/one.mp3", "Enclosure", "audio/mpeg", null, null, null);
        ContentValues file = new ContentValues();
        file.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, "one.mp3");
        // A one-byte file is created through the content resolver and recorded as the link's
        // download, so the enclosures screen lists it.
        Uri saved = activity.getContentResolver().insert(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file);
        try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(saved)) {
            out.write(1);
        }
        db.links.setDownload(link, 1.0, saved.toString());
        DateFragment fragment = (DateFragment) show(DateFragment.class, null);
        ViewGroup list = fragment.getView().findViewById(R.id.list);
        await(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.action).performClick();
        // Deleting from the screen must clear the stored cache Uri.
        await(() -> linkRow(link).extCacheUri == null);
    }

    /**
     * Builds a LinkPlaybackCoroutine for the given ID and returns what its n call gives back, cast
     * to LinkRow.
     */
    private LinkRow linkRow(long id) {
        return (LinkRow) new LinkPlaybackCoroutine(new EpisodeListViewModel(db), new LinkArgs(id), null, 0).n(kotlin.Unit.INSTANCE);
    }
}
