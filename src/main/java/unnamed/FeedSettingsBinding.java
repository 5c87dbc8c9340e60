/*
 * Holds the feed settings screen's views in mutable fields. FeedSettingsFlowAction fills the
 * labels and the switch, swaps progress against settings, and gives the two panels the click
 * handlers that open the edit dialogs.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;

/** The views of fragment_feed_settings. */
public final class FeedSettingsBinding {
    public TextView blockedWords;
    public LinearLayout blockedWordsPanel;
    public MaterialSwitch openEntriesInBrowser;
    public ProgressBar progress;
    public ScrollView settings;
    public TextView showPreviewImages;
    public LinearLayout showPreviewImagesPanel;
    public MaterialToolbar toolbar;
}
