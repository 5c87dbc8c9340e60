/*
 * Constraint helper view that keeps the barrier type on the view itself, while the margin and the
 * gone-widget flag live in its BarrierSettings config.
 */
package unnamed;

import android.content.Context;

public final class ConstraintBarrier extends ConstraintHelperView {
    public BarrierSettings config;
    public int type;

    public ConstraintBarrier(Context context) {
        super(context);
    }

    public boolean getAllowsGoneWidget() {
        return this.config.allowsGoneWidget;
    }

    public int getMargin() {
        return this.config.margin;
    }

    public int getType() {
        return this.type;
    }

    public void setAllowsGoneWidget(boolean allowsGoneWidget) {
        this.config.allowsGoneWidget = allowsGoneWidget;
    }

    /**
     * Converts dp to pixels and rounds half up. For example, 10 dp at density 2.625 gives 26.25 +
     * 0.5 = 26.75, which truncates to 26.
     */
    public void setDpMargin(int margin) {
        this.config.margin = (int) ((margin * getResources().getDisplayMetrics().density) + 0.5f);
    }

    public void setMargin(int margin) {
        this.config.margin = margin;
    }

    public void setType(int type) {
        this.type = type;
    }
}
