/*
 * A pass-through to View's transition alpha. The platform keeps that value apart from the view's
 * ordinary alpha, so changing one does not change the other.
 */
package unnamed;

import android.view.View;

/** View property access for transitions (ViewUtilsApi29): the platform's transition alpha. */
public class ViewUtilsImpl {
    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }
}
