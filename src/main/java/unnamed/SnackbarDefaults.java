/*
 * Holds shared static constants read by the snackbar code.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import org.obtevia.nightly.R;

/** Snackbar constants: z the bar's style attribute; v linear, w and x the slide's default easing. */
public final class SnackbarDefaults {
    public static final int[] z = {R.attr.snackbarStyle};
    public static final TimeInterpolator v = new LinearInterpolator();
    /**
     * w and x are separate instances with the same easing.
     */
    public static final TimeInterpolator w = new DecelerateInterpolator();
    public static final TimeInterpolator x = new DecelerateInterpolator();
}
