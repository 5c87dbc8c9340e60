/*
 * Holds the entries list's swipe settings and draws the icon behind a swiped row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The entries list's swipes (directions 12 = left and right): right runs startAction, left
 * endAction (SnackbarTask); the action's icon shows in the space the row uncovers.
 */
public final class SwipeCallback {
    public SwipeAction startAction;
    public SwipeAction endAction;
    public EntriesFragment fragment;
    public int cachedMaxScrollSpeed;
    public int swipeDirections;
    public Context context;
    public Drawable startIcon;
    public Drawable endIcon;

    void drawIcon(Canvas canvas, View row) {
        float dx = row.getTranslationX();
        // A row moved right shows startIcon; a row not moved or moved left shows endIcon.
        Drawable icon = dx > 0 ? this.startIcon : this.endIcon;
        // An icon with no intrinsic height is sized to a third of the row.
        int size = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : row.getHeight() / 3;
        // 16 dp in pixels; at density 2.75 that is 44.
        int margin = (int) (16 * this.context.getResources().getDisplayMetrics().density);
        // Centres the icon vertically: a row at top 100 with height 150 and a 48 px icon gives top
        // 151.
        int top = row.getTop() + (row.getHeight() - size) / 2;
        // The icon sits at the margin from the edge the row uncovered.
        int left = dx > 0 ? row.getLeft() + margin : row.getRight() - margin - size;
        icon.setBounds(left, top, left + size, top + size);
        icon.draw(canvas);
    }
}
