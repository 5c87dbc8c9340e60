package unnamed;

import android.view.MenuItem;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public FeedEntry viewModel;
    public ContentFragment fragment;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String url = viewModel.extCommentsUrl;

        ContentFragment frag = fragment;

        // Opens the comments URL with the user's browser preference. Returning true consumes the
        // click.
        Transactions.openLink(frag, url, ((SettingsState) frag.settings.getValue()).browserPreference);
        return true;
    }
}
