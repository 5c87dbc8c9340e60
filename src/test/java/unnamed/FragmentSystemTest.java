/*
 * Exercises the app's own fragment manager inside the navigation activity. It covers replacing
 * screens with and without the back stack, popping, the separate view lifecycle and its coroutine
 * scope, a subclass that leaves t() empty, and activity results routed to a launcher. Screen and
 * its subclasses are minimal fragments whose view is an empty FrameLayout. show() builds and
 * commits one transaction, idles the main looper, and only then returns manager.current.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obtevia.backend.BackendSelectionFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import kotlinx.coroutines.Job;

/** The fragment system's rules: transactions, back stack, view lifecycles, results. */
@RunWith(RobolectricTestRunner.class)
public class FragmentSystemTest {
    public static class Screen extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container) {
            return new FrameLayout(container.getContext());
        }
    }

    public static final class Other extends Screen {
    }

    /** Forgets to call through in onDestroyView. */
    public static final class Careless extends Screen {
        @Override
        public void t() {
        }
    }

    private org.obtevia.navigation.Activity activity;
    private FragmentManager manager;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(org.obtevia.navigation.Activity.class).setup().get();
        // The initial screen arrives through the main looper, so the looper is idled before any
        // test reads manager.current.
        ShadowLooper.idleMainLooper();
        manager = activity.getSupportFragmentManager();
    }

    private BaseFragment show(Class<? extends BaseFragment> type, boolean addToBackStack) {
        BackStackRecord transaction = new BackStackRecord(manager).k(type, null);
        if (addToBackStack) {
            // c() is added only when addToBackStack is true, the difference the first two tests
            // compare.
            transaction.c();
        }
        transaction.f(true);
        ShadowLooper.idleMainLooper();
        return manager.current;
    }

    @Test
    public void replaceKeepsTheOldOnTheBackStackAndPopInclusiveEmptiesIt() {
        BaseFragment first = manager.current;
        BaseFragment screen = show(Screen.class, true);
        assertTrue(screen instanceof Screen);
        // With the back stack, the replaced fragment stays CREATED but no longer has a view.
        assertEquals(LifecyclePhase.CREATED, first.getLifecycle().getCurrentState());
        assertNull(first.getView());
        BaseFragment other = show(Other.class, true);

        manager.popBackStack();
        ShadowLooper.idleMainLooper();
        assertSame(screen, manager.current);
        // Popping destroys the fragment on top and reattaches the kept fragment's view to the
        // window.
        assertEquals(LifecyclePhase.DESTROYED, other.getLifecycle().getCurrentState());
        assertTrue(screen.getView().isAttachedToWindow());

        show(Other.class, true);
        // After x runs this PendingOp, the first fragment is current again and screen is
        // destroyed. The back stack is then empty, so popBackStack returns false.
        manager.x(new PendingOp(manager, 1));
        ShadowLooper.idleMainLooper();
        assertSame(first, manager.current);
        assertTrue(first instanceof BackendSelectionFragment);
        assertFalse(manager.popBackStack());
        assertEquals(LifecyclePhase.DESTROYED, screen.getLifecycle().getCurrentState());
        // With the backend selection screen current, the bottom navigation is hidden. The next
        // test sees it visible when a Screen is current.
        assertEquals(View.GONE, activity.getBinding().bottomNav.getVisibility());
    }

    @Test
    public void replaceWithoutBackStackDestroysTheOldFragment() {
        BaseFragment first = manager.current;
        show(Screen.class, false);
        // Without the back stack, the replaced fragment is destroyed at once and nothing can be
        // popped.
        assertEquals(LifecyclePhase.DESTROYED, first.getLifecycle().getCurrentState());
        assertFalse(manager.popBackStack());
        assertEquals(View.VISIBLE, activity.getBinding().bottomNav.getVisibility());
    }

    @Test
    public void viewLifecycleEndsWithTheViewAndCancelsItsScope() {
        BaseFragment screen = show(Screen.class, true);
        // The owner returned by l() follows the view rather than the fragment: RESUMED while the
        // view is shown, DESTROYED when the view goes.
        LifecycleOwner viewOwner = screen.l();
        assertEquals(LifecyclePhase.RESUMED, viewOwner.getLifecycle().getCurrentState());
        // The Job from the owner's coroutine context is captured so its cancellation can be
        // checked once the view is gone.
        Job job = (Job) viewOwner.getLifecycle().getCoroutineScope().getCoroutineContext().get(Job.Key);
        show(Other.class, true);
        assertEquals(LifecyclePhase.DESTROYED, viewOwner.getLifecycle().getCurrentState());
        assertTrue(job.isCancelled());
        assertEquals(LifecyclePhase.CREATED, screen.getLifecycle().getCurrentState());
        // While the fragment has no view, getViewLifecycleOwner throws instead of returning the
        // old owner.
        assertThrows(IllegalStateException.class, screen::getViewLifecycleOwner);

        manager.popBackStack();
        ShadowLooper.idleMainLooper();
        // Popping back creates a new view, and with it a new owner.
        assertTrue(screen.l() != viewOwner);
        assertEquals(LifecyclePhase.RESUMED, screen.l().getLifecycle().getCurrentState());
    }

    @Test
    public void onDestroyViewWithoutCallingThroughFails() {
        show(Careless.class, true);
        // Replacing Careless ends its view, and the test expects a FragmentException to come out
        // of the looper run that applies this transaction.
        new BackStackRecord(manager).replace(Screen.class, null).commit(true);
        assertThrows(FragmentException.class, ShadowLooper::idleMainLooper);
    }

    @Test
    public void activityResultReachesTheLauncherThatAskedForIt() {
        BaseFragment screen = show(Screen.class, true);
        // A one-element array, so the lambda can store the result where the test can read it.
        Object[] got = new Object[1];
        CreateDocumentContract contract = new CreateDocumentContract();
        // The test expects this value as the started intent's MIME type, and the argument passed
        // to a as EXTRA_TITLE.
        contract.f = "application/x-sqlite3";
        ResultLauncher launcher = screen.z(contract, result -> got[0] = result);
        launcher.a("db.sqlite");

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.getAction());
        assertEquals("application/x-sqlite3", request.intent.getType());
        assertEquals("db.sqlite", request.intent.getStringExtra(Intent.EXTRA_TITLE));
        Uri uri = Uri.parse("content://docs/db");
        // Delivering RESULT_OK with data hands the data Uri to the callback of the launcher that
        // started the request.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(uri, got[0]);

        launcher.a("again.sqlite");
        request = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled result reaches the callback as null, overwriting the earlier Uri.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(got[0]);
    }
}
