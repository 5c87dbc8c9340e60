/*
 * Holds the settings screen's views, one public field per view; every field starts null and must
 * be assigned before use. Switches are MaterialSwitch, rows are LinearLayouts, labels and values
 * are TextViews, and the scrolling content, progress bar and toolbar each have their own field.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;

/** The views of fragment_settings. */
public final class SettingsBinding {
    public TextView backgroundSyncInterval;
    public LinearLayout backgroundSyncIntervalButton;
    public MaterialSwitch cropPreviewImages;
    public TextView entryBodyFontSize;
    public LinearLayout entryBodyFontSizeButton;
    public LinearLayout exportDatabase;
    public LinearLayout logOut;
    public TextView logOutSubtitle;
    public TextView logOutTitle;
    public LinearLayout manageEnclosures;
    public ProgressBar progress;
    public ScrollView settings;
    public MaterialSwitch showAuthorName;
    public MaterialSwitch showPodcastsTab;
    public MaterialSwitch showPreviewImages;
    public MaterialSwitch showPreviewText;
    public MaterialSwitch showTagsTab;
    public MaterialSwitch syncInBackground;
    public MaterialSwitch syncOnStartup;
    public MaterialToolbar toolbar;
    public MaterialSwitch useBuiltInAudioPlayer;
    public MaterialSwitch useBuiltInBrowser;
}
