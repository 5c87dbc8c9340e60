package unnamed;

/** Handles a toolbar menu item click (Toolbar.OnMenuItemClickListener). */
public interface MenuItemClickListener extends android.widget.Toolbar.OnMenuItemClickListener {
}
