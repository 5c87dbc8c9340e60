/*
 * A static lookup used while binding a layout's views by id.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Finds the views of a view binding (the role of androidx.viewbinding.ViewBindings). */
public final class ViewBinder {
    private ViewBinder() {
    }

    /** The first view with the id under rootView's children, in child order; null if none. */
    public static View findChildViewById(View rootView, int id) {
        // A plain View has no children to search, so it gives null even when its own id matches.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById checks the child and then its descendants, so a match in an earlier
            // child's subtree wins over a later child.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
