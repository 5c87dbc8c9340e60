package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * Implements MenuItem as a stateless placeholder: each getter returns 0, (char) 0, false or null,
 * and each setter ignores its argument. Setters return null rather than this item, so a chain such
 * as item.setTitle(t).setIcon(d) throws NullPointerException on the second call.
 */
public final class EmptyMenuItem implements MenuItem {

    @Override
    public final int getItemId() {
        // Id, group and order are all 0, so any two instances look identical by id.
        return 0;
    }

    @Override
    public final int getGroupId() {
        return 0;
    }

    @Override
    public final int getOrder() {
        return 0;
    }

    @Override
    public final MenuItem setTitle(CharSequence charSequence) {
        // Returning null instead of this means callers must call each setter on the item itself
        // and not on the returned value.
        return null;
    }

    @Override
    public final MenuItem setTitle(int resId) {
        return null;
    }

    @Override
    public final CharSequence getTitle() {
        // A null title must be handled by any code that renders or measures item titles.
        return null;
    }

    @Override
    public final MenuItem setTitleCondensed(CharSequence charSequence) {
        return null;
    }

    @Override
    public final CharSequence getTitleCondensed() {
        return null;
    }

    @Override
    public final MenuItem setIcon(Drawable drawable) {
        return null;
    }

    @Override
    public final MenuItem setIcon(int resId) {
        return null;
    }

    @Override
    public final Drawable getIcon() {
        return null;
    }

    @Override
    public final MenuItem setIntent(Intent intent) {
        return null;
    }

    @Override
    public final Intent getIntent() {
        return null;
    }

    @Override
    public final MenuItem setShortcut(char c, char c1) {
        return null;
    }

    @Override
    public final MenuItem setNumericShortcut(char c) {
        return null;
    }

    @Override
    public final char getNumericShortcut() {
        // Both shortcut getters return the null character, and the shortcut setters store nothing,
        // so a shortcut set earlier is never read back.
        return (char) 0;
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char c) {
        return null;
    }

    @Override
    public final char getAlphabeticShortcut() {
        return (char) 0;
    }

    @Override
    public final MenuItem setCheckable(boolean z) {
        return null;
    }

    @Override
    public final boolean isCheckable() {
        return false;
    }

    @Override
    public final MenuItem setChecked(boolean z) {
        return null;
    }

    @Override
    public final boolean isChecked() {
        // Unchecked and not checkable, whatever setChecked or setCheckable received.
        return false;
    }

    @Override
    public final MenuItem setVisible(boolean z) {
        return null;
    }

    @Override
    public final boolean isVisible() {
        // Reports itself hidden, so code that filters on isVisible skips this item.
        return false;
    }

    @Override
    public final MenuItem setEnabled(boolean z) {
        return null;
    }

    @Override
    public final boolean isEnabled() {
        // Reports itself disabled, so code that checks isEnabled before acting on a click does
        // nothing for it.
        return false;
    }

    @Override
    public final boolean hasSubMenu() {
        return false;
    }

    @Override
    public final SubMenu getSubMenu() {
        return null;
    }

    @Override
    public final MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        return null;
    }

    @Override
    public final ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    /**
     * setShowAsAction is void, so it has nothing to return and simply discards the flags.
     */
    @Override
    public final void setShowAsAction(int i) {
    }

    @Override
    public final MenuItem setShowAsActionFlags(int i) {
        return null;
    }

    @Override
    public final View getActionView() {
        // No action view or provider exists, so the expand and collapse calls below report false.
        return null;
    }

    @Override
    public final MenuItem setActionView(View view) {
        return null;
    }

    @Override
    public final MenuItem setActionView(int resId) {
        return null;
    }

    @Override
    public final ActionProvider getActionProvider() {
        return null;
    }

    @Override
    public final MenuItem setActionProvider(ActionProvider actionProvider) {
        return null;
    }

    @Override
    public final boolean expandActionView() {
        return false;
    }

    @Override
    public final boolean collapseActionView() {
        return false;
    }

    @Override
    public final boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public final MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener onActionExpandListener) {
        return null;
    }
}
