/*
 * The bar's root view. It remembers the bottom margin it was first given, so the snackbar's
 * updateMargins can add its lift on top of that base.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A snackbar's bar (root of design_layout_snackbar): holds the content and knows its snackbar. */
public final class SnackbarLayout extends FrameLayout {
    public Snackbar bar;
    /**
     * Stays -1 until the first margin layout params arrive.
     */
    int baseBottomMargin = -1;

    public SnackbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void a(SnackbarLayout layout, Snackbar bar) {
        layout.bar = bar;
    }

    /** Alpha of the action's text over the surface colour; 1 keeps the button's own colour. */
    public float getActionTextColorAlpha() {
        return 1f;
    }

    /** No inline width limit for the action (-1). */
    public int getMaxInlineActionWidth() {
        return -1;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Only the first margin params count as the base. Later changes by updateMargins edit the
        // params in place, so they never become the base. For example, an XML margin of 16 stays
        // 16 while the bar is lifted to 216.
        if (this.baseBottomMargin < 0 && params instanceof MarginLayoutParams) {
            this.baseBottomMargin = ((MarginLayoutParams) params).bottomMargin;
        }
        super.setLayoutParams(params);
    }
}
