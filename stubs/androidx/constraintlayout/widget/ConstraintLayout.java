// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: a vertical stack of its
// children (no constraints), the last child with layout_weight taking the height left over.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are stacked top to bottom here, where the library places them by their
        // constraints.
        setOrientation(VERTICAL);
    }
}
