/*
 * Holds the key of the main screen's tab argument and a prebuilt argument array pairing that key
 * with the feeds item.
 */
package unnamed;

import org.obtevia.nightly.R;

/** Arguments of the main screen: the tab it opens on ("tab", a bottom-navigation item id). */
public final class MainArguments {
    public static final String TAB = "tab";
    /** The main screen as it opens after backend selection or login: the feeds tab. */
    public static final ComponentPair[] initial = {new ComponentPair(TAB, R.id.navFeeds)};

    private MainArguments() {
    }
}
