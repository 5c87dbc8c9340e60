/*
 * Applies insets listeners built with different numeric modes to views padded 1, 2, 3, 4 on left,
 * top, right and bottom. The fixed insets are a 50-pixel status bar at the top and a 30-pixel
 * navigation bar at the bottom, and each check shows which side takes which inset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The insets padding rules: top modes take the status bar, the others the navigation bar. */
@RunWith(RobolectricTestRunner.class)
public class InsetsPaddingTest {
    private final WindowInsetsCompat insets = new WindowInsetsCompat(new WindowInsets.Builder()
            .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 50, 0, 0))
            .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 30))
            .build());

    private View view() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setPadding(1, 2, 3, 4);
        return view;
    }

    @Test
    public void topModesPadTheTopAndBottomModesTheBottom() {
        View top = view();
        // Mode 17 returns the same insets object it was given. It replaces the top padding of 2
        // with the status bar's 50 and leaves the bottom at 4.
        assertSame(insets, new InsetsPaddingListener(17).onApplyWindowInsets(top, insets));
        assertEquals(50, top.getPaddingTop());
        assertEquals(4, top.getPaddingBottom());

        View bottom = view();
        // PADDING_MODE_22 sets the bottom to the navigation bar's 30 and keeps the top at 2.
        InsetsPaddingListener.PADDING_MODE_22.onApplyWindowInsets(bottom, insets);
        assertEquals(2, bottom.getPaddingTop());
        assertEquals(30, bottom.getPaddingBottom());

        View toolbar = view();
        new Failures(27).onApplyWindowInsets(toolbar, insets);
        assertEquals(50, toolbar.getPaddingTop());
        View nav = view();
        // Failures(2) sets the bottom to 30 and keeps the left padding at 1, so only the affected
        // side changes.
        new Failures(2).onApplyWindowInsets(nav, insets);
        assertEquals(30, nav.getPaddingBottom());
        assertEquals(1, nav.getPaddingLeft());
    }
}
