/*
 * Starts the main Activity under Robolectric and checks the first screen. It must be
 * BackendSelectionFragment with its two backend buttons labelled as expected, and the bottom
 * navigation must stay out of the layout.
 */
package org.obtevia.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obtevia.backend.BackendSelectionFragment;
import org.obtevia.nightly.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsBackendSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs the pending main-thread work so the first fragment is in place before current is
        // read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().current instanceof BackendSelectionFragment);
        assertEquals("Standalone", ((Button) activity.findViewById(R.id.standalone)).getText().toString());
        assertEquals("Miniflux", ((Button) activity.findViewById(R.id.miniflux)).getText().toString());
        // GONE rather than INVISIBLE means the bar also takes up no layout space on this screen.
        assertEquals(View.GONE, activity.getBinding().bottomNav.getVisibility());
    }
}
