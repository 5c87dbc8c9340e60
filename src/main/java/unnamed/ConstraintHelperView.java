/*
 * Base for views that sit in a layout without being seen: they are gone from construction and are
 * always measured at zero by zero.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** A layout helper view: takes no room and draws nothing (the role of ConstraintHelper). */
public abstract class ConstraintHelperView extends View {
    public ConstraintHelperView(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
