/*
 * Adds spacing px above the first item and below every item. With spacing 8, the first item gets
 * top 8 and bottom 8, and later items get 0 and 8, so every gap and both edges are 8.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts spacing pixels above the first item and below every item of a vertical list. */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int kind;
    public int spacing;

    public SpacingDecoration(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without a position gives -1 and is treated as a later item.
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position == 0 ? this.spacing : 0, 0, this.spacing);
    }
}
