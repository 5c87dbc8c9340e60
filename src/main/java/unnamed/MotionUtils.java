/*
 * Theme lookups for components. One check fails fast when the context's theme lacks a required
 * attribute. Two resolvers read a duration or an interpolator from a theme attribute, returning
 * the given default when the attribute is absent or of another kind.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

/** Material theme helpers the snackbar uses: the theme check and motion durations and easings. */
public final class MotionUtils {
    /** What a theme must define for themed bars (colorPrimary). */
    public static final int[] e = {android.R.attr.colorPrimary};

    private MotionUtils() {
    }

    /** Throws when the context's theme lacks one of attrs (so it is not a themeName descendant). */
    public static void checkTheme(Context context, int[] attrs, String themeName) {
        // Styled attributes are indexed like attrs, so hasValue(i) tests attrs[i].
        TypedArray array = context.obtainStyledAttributes(attrs);
        try {
            for (int i = 0; i < attrs.length; i++) {
                if (!array.hasValue(i)) {
                    throw new IllegalArgumentException("The style on this component requires your app theme to be " + themeName + " (or a descendant).");
                }
            }
        } finally {
            // Recycling in finally returns the array even when the check throws.
            array.recycle();
        }
    }

    public static int resolveMotionSpecDuration(Context context, int attr, int defaultDuration) {
        TypedValue value = new TypedValue();
        // Only a decimal integer counts: an attribute set to 300 gives 300, while a missing one or
        // a dimension gives defaultDuration.
        return context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_DEC ? value.data : defaultDuration;
    }

    /** The easing the theme names (an interpolator resource), else the default. */
    public static TimeInterpolator resolveMotionSpecInterpolator(Context context, int attr, TimeInterpolator defaultInterpolator) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_REFERENCE && value.resourceId != 0) {
            return AnimationUtils.loadInterpolator(context, value.resourceId);
        }
        return defaultInterpolator;
    }
}
