/*
 * Handles a menu click by opening the entry's comments URL with the browser preference from the
 * current settings. Returning true consumes the event.
 */
package unnamed;

import android.view.MenuItem;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public FeedEntry viewModel;
    public EntryFragment fragment;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String url = viewModel.extCommentsUrl;

        EntryFragment frag = fragment;

        LinkOpener.openLink(frag, url, ((SettingsState) frag.settings.getValue()).browserPreference);
        return true;
    }
}
