/*
 * Drives the app's activity against its real database, seeded with one feed and two entries, and
 * checks the entries list, swipe with Undo, mark-all-read, the entry screen's toolbar actions,
 * find-in-page, search, preview-image long-press and the news tab. start() seeds the database
 * before the activity is built, so the first screens load that data. It then opens the feed, so
 * every test begins on the two-row entries list. Screens are reached through tab(), which follows
 * the fragment manager's current fragment into the main screen's tabs. Checks wait with await()
 * because data loads asynchronously and arrives through the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obtevia.navigation.Activity;
import org.obtevia.nightly.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** From the feeds tab: a feed's entries list, its swipes with Undo, mark all read, the entry screen, search. */
@RunWith(RobolectricTestRunner.class)
public class EntriesScreensTest {
    /**
     * Kept so that stop() can take the activity through pause, stop and destroy after every test.
     */
    private ActivityController<Activity> controller;
    private Activity activity;
    private AppDatabase db;

    @Before
    public void start() throws Exception {
        // Opened from the Robolectric application before the activity exists, so the seeded rows
        // are already in place when the first screens query them.
        db = WorkDatabaseKt.database(org.robolectric.RuntimeEnvironment.getApplication());
        db.conf.saveBackend(BackendType.Standalone, null, null);
        SettingsState settings = db.conf.select();
        // showAuthor is switched on so each row's supporting text carries the author, which is why
        // the expected strings read "Feed · Ann · ...".
        settings.showAuthor = true;
        db.conf.save(settings);
        db.feeds.saveFeed(new FeedRecord("f1", "Feed", null, null, ""));
        // Ages of 5 and 150 minutes give two rows with different relative times: 150 minutes is
        // expected to read "2 hours ago", and the newer e1 is expected as the first row.
        db.entries.saveEntries("f1", Arrays.asList(entry("e1", "Alpha news", 5), entry("e2", "Beta news", 150)));
        // Only e1 gets an alternate link, and the share check expects exactly this URL as the sent
        // text.
        db.links.saveLink(null, "e1", "http://localhost/alpha", "alternate", "text/html", null, null, null);
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        // Waits for the feeds tab to bind its single feed row before clicking it; clicking earlier
        // would find no child at index 0.
        await(() -> tab() instanceof FeedsFragment && ((FeedsFragment) tab()).binding.recyclerView.getChildCount() == 1);
        ((FeedsFragment) tab()).binding.recyclerView.getChildAt(0).performClick();
        // Both entries must be bound as rows, because the tests read or click list().getChildAt(0)
        // and getChildAt(1).
        await(() -> tab() instanceof EntriesFragment && list().getChildCount() == 2);
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    /**
     * Builds an entry row as content values. published and updated both come from the current time
     * minus minutesAgo, so the relative-time labels are the same whenever the test runs. The
     * summary is HTML, so the row's text preview is expected as "About <title>".
     */
    private static ContentValues entry(String id, String title, int minutesAgo) {
        ContentValues values = new ContentValues();
        String published = OffsetDateTime.now().minusMinutes(minutesAgo).toString();
        values.put("id", id);
        values.put("title", title);
        values.put("summary", "<p>About " + title + "</p>");
        values.put("author_name", "Ann");
        values.put("published", published);
        values.put("updated", published);
        return values;
    }

    /**
     * Returns the fragment showing in the main screen's tabs, or null when another screen is
     * current or the tabs are not set up yet. The instanceof checks in await conditions therefore
     * stay false instead of throwing while screens change.
     */
    private BaseFragment tab() {
        BaseFragment current = activity.getSupportFragmentManager().current;
        return current instanceof MainFragment && ((MainFragment) current).tabs != null ? ((MainFragment) current).tabs.current : null;
    }

    /**
     * Casts without checking, so it is only called once tab() is known to be an EntriesFragment.
     */
    private RecyclerView list() {
        return ((EntriesFragment) tab()).binding.list;
    }

    /**
     * Polls up to 300 times. Each round sleeps 10 ms of real time so background work can progress,
     * then runs the main-looper tasks due within the next 100 ms. If the condition is still false
     * after roughly 3 seconds, the final assertTrue fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * An entry counts as read when its ext_read column is nonzero.
     */
    private boolean read(String id) {
        return db.entries.findById(id).getAsLong("ext_read") != 0L;
    }

    /**
     * Fires a menu item on the entries screen's toolbar, then runs the posted main-looper work
     * once, so an immediate effect such as a dialog or a tab change can be seen.
     */
    private void menu(int id) {
        ((EntriesFragment) tab()).binding.toolbar.getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rowsAndASwipeWithUndo() throws Exception {
        View first = list().getChildAt(0);
        assertEquals("Alpha news", text(first, R.id.secondaryText));
        assertEquals("About Alpha news", text(first, R.id.primaryText).trim());
        assertEquals("Feed \u00b7 Ann \u00b7 5 minutes ago", text(first, R.id.supportingText));
        assertEquals("Feed \u00b7 Ann \u00b7 2 hours ago", text(list().getChildAt(1), R.id.supportingText));

        // A swipe to the left runs the end action (read), and a snackbar with Undo shows.
        float y = first.getTop() + first.getHeight() / 2f;
        // All events share this down time and are spaced 100 ms apart in event time. x falls from
        // 300 to 10, so the gesture is a long leftward drag that ends in ACTION_UP.
        long t = SystemClock.uptimeMillis();
        float[] xs = {300, 270, 200, 100, 10};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, action, xs[i], y, 0));
            // Advancing one 16 ms frame between events lets the RecyclerView handle each move
            // before the next one arrives.
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The snackbar is expected as the last child of the content view. The wait also checks the
        // database, because the read flag is written asynchronously.
        ViewGroup content = activity.findViewById(android.R.id.content);
        await(() -> content.getChildAt(content.getChildCount() - 1) instanceof SnackbarLayout && read("e1"));
        SnackbarLayout bar = (SnackbarLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(activity.getString(R.string.read_status_changed), text(bar, R.id.snackbar_text));
        // Clicking the snackbar's action undoes the swipe, so e1 must return to unread.
        bar.findViewById(R.id.snackbar_action).performClick();
        await(() -> !read("e1"));
    }

    @Test
    public void markAllReadThenOpenAnEntryAndItsMenu() throws Exception {
        menu(R.id.markAllAsRead);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog must mark both entries read.
        await(() -> read("e1") && read("e2"));
        // e1's flag is set back to false here, before the entry is opened and the next wait checks
        // read("e1") again.
        db.entries.setFlag("e1", false);

        list().getChildAt(0).performClick();
        await(() -> tab() instanceof EntryFragment && read("e1"));
        EntryFragment entry = (EntryFragment) tab();
        assertEquals("Alpha news", text(entry.getView(), R.id.entryTitle));
        android.widget.Toolbar toolbar = entry.getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.toggleBookmarked, 0);
        // The bookmark is stored asynchronously, so the test waits on ext_bookmarked instead of
        // checking at once.
        await(() -> db.entries.findById("e1").getAsLong("ext_bookmarked") != 0L);
        toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        // Share starts a chooser. The ACTION_SEND intent is wrapped inside it as EXTRA_INTENT and
        // carries the alternate link saved for e1.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://localhost/alpha", send.getStringExtra(Intent.EXTRA_TEXT));

        // feed settings open over the main screen; back returns to the same entry
        toolbar.getMenu().performIdentifierAction(R.id.feedSettings, 0);
        // Feed settings become the manager's current fragment, replacing the main screen instead
        // of opening inside a tab.
        await(() -> activity.getSupportFragmentManager().current instanceof FeedSettingsFragment);
        activity.onBackPressed();
        // After back, the main screen is current again and its tab still holds the entry screen,
        // showing the same title.
        await(() -> activity.getSupportFragmentManager().current instanceof MainFragment && tab() instanceof EntryFragment);
        assertEquals("Alpha news", text(tab().getView(), R.id.entryTitle));
    }

    @Test
    public void bookmarkTogglesBackAndForthOnOneEntryScreen() throws Exception {
        list().getChildAt(0).performClick();
        await(() -> tab() instanceof EntryFragment);
        android.widget.Toolbar toolbar = tab().getView().findViewById(R.id.toolbar);
        // Each round flips the bookmark and waits for the stored flag to match: true, then false,
        // then true again. This checks both directions and a repeat on one screen.
        for (boolean bookmarked : new boolean[] {true, false, true}) {
            toolbar.getMenu().performIdentifierAction(R.id.toggleBookmarked, 0);
            await(() -> (db.entries.findById("e1").getAsLong("ext_bookmarked") != 0L) == bookmarked);
        }
    }

    @Test
    public void findInPageMarksEveryMatchScrollsToTheFirstAndHidingClearsThem() throws Exception {
        // e1 is rewritten with a hundred filler paragraphs ahead of the matching one, so the
        // matches lie far down the content and finding them has to scroll.
        ContentValues e1 = entry("e1", "Alpha news", 5);
        e1.put("summary", "<p>Filler</p>".repeat(100) + "<p>A paragraph, another Paragraph.</p>");
        db.entries.saveEntries("f1", Arrays.asList(e1));
        list().getChildAt(0).performClick();
        await(() -> tab() instanceof EntryFragment);
        android.widget.Toolbar toolbar = tab().getView().findViewById(R.id.toolbar);
        TextView content = tab().getView().findViewById(R.id.entryContent);
        TextView input = tab().getView().findViewById(R.id.searchInput);
        toolbar.getMenu().performIdentifierAction(R.id.findInPage, 0);
        // "paragraph" is expected to mark both "paragraph" and "Paragraph", so the count of 2
        // shows that matching ignores case. The scroll check reads the content view's grandparent.
        input.setText("paragraph");
        assertEquals(2, marks(content));
        assertTrue(((View) content.getParent().getParent()).getScrollY() > 0);
        // A query with no match leaves no marks.
        input.setText("missing");
        assertEquals(0, marks(content));
        input.setText("paragraph");
        // Toggling find-in-page off while a query is present clears the marks and empties the
        // input.
        toolbar.getMenu().performIdentifierAction(R.id.findInPage, 0);
        assertEquals(0, marks(content));
        assertEquals("", input.getText().toString());
    }

    /**
     * Counts every BackgroundColorSpan over the whole text, the form the find-in-page marks take
     * here.
     */
    private static int marks(TextView view) {
        android.text.Spanned text = (android.text.Spanned) view.getText();
        return text.getSpans(0, text.length(), android.text.style.BackgroundColorSpan.class).length;
    }

    @Test
    public void searchNeedsThreeCharactersAndOpeningAResultMarksItRead() throws Exception {
        menu(R.id.search);
        await(() -> tab() instanceof SearchFragment);
        SearchFragment search = (SearchFragment) tab();
        // fifth, third and second are the search binding's fields for the query input, the message
        // and the results list, as this test uses them.
        TextView query = (TextView) search.binding.fifth;
        TextView message = (TextView) search.binding.third;
        // Two characters are below the minimum, so only the message is expected.
        query.setText("ne");
        await(() -> message.getText().toString().equals(activity.getString(R.string.type_at_least_3_characters_to_search)));
        // "beta" matches only e2's title, so exactly one result row is awaited.
        query.setText("beta");
        RecyclerView results = (RecyclerView) search.binding.second;
        await(() -> results.getVisibility() == View.VISIBLE && results.getChildCount() == 1);
        results.getChildAt(0).performClick();
        // Opening the result must mark e2 read while e1 stays unread, so only the opened entry is
        // affected.
        await(() -> tab() instanceof EntryFragment && read("e2"));
        assertTrue(!read("e1"));
    }

    @Test
    public void longPressOnAPreviewImageOpensItInTheBuiltInBrowser() throws Exception {
        // e1 is saved again with the preview-image columns set: checked, an image URL, and a size
        // of 200 by 100.
        ContentValues image = entry("e1", "Alpha news", 5);
        image.put("ext_og_image_checked", 1);
        image.put("ext_og_image_url", "http://localhost/alpha.png");
        image.put("ext_og_image_width", 200);
        image.put("ext_og_image_height", 100);
        db.entries.saveEntries("f1", Arrays.asList(image));
        // notifyChanged is called so the open list picks up the rewritten row. The wait then polls
        // until the row's image view accepts long clicks.
        db.notifyChanged();
        await(() -> list().getChildAt(0).findViewById(R.id.imageView).isLongClickable());
        list().getChildAt(0).findViewById(R.id.imageView).performLongClick();
        ShadowLooper.idleMainLooper();
        // The long-press must start a view intent for the image URL that carries the Custom Tabs
        // session extra, which the test takes as opening in the built-in browser.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://localhost/alpha.png", view.getDataString());
        assertTrue(view.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void theNewsTabShowsAtOnceAndItsRowOpensTheUnreadPager() throws Exception {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navNews);
        // The filter is asserted before any wait, so the news tab must have its UNREAD filter as
        // soon as it is selected. Its rows are awaited afterwards.
        assertEquals(EntriesFilter.UNREAD, ((EntriesFragment) tab()).getFilter().kind);
        await(() -> list().getChildCount() == 2);
        // Row 1 is e2, the older entry. Opening it must lead to the pager and mark only e2 read.
        list().getChildAt(1).performClick();
        await(() -> tab() instanceof EntryPagerFragment && read("e2"));
        assertTrue(!read("e1"));
    }
}
