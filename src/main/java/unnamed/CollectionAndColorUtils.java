/*
 * Static helpers that make read-only copies of collections and work with theme colours. q resolves
 * a colour attribute from a view's theme, and w blends an overlay colour at a given alpha over a
 * background.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/** Read-only copies of maps and lists (FontResultCallback.immutableMap/immutableList). */
public final class CollectionAndColorUtils {
    private CollectionAndColorUtils() {
    }

    public static Map O(Map map) {
        return FontResultCallback.immutableMap(map);
    }

    public static List N(List list) {
        return FontResultCallback.immutableList(list);
    }

    /** The theme colour attr as seen from view (MaterialColors.getColor). */
    public static int q(android.view.View view, int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        // Resolving with references followed means a missing attribute throws at once instead of
        // giving a default.
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(view.getClass().getCanonicalName() + " requires a value for the attribute " + attr);
        }
        // A non-zero resourceId means the attribute points at a colour resource, which getColor
        // reads. Otherwise data already holds the literal ARGB value.
        return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
    }

    /** overlay at alpha over background (MaterialColors.layer). */
    public static int w(int background, float alpha, int overlay) {
        // The overlay's own alpha is scaled, so an opaque overlay at 0.5 gives 128, since 127.5
        // rounds up.
        int a = Math.round(android.graphics.Color.alpha(overlay) * alpha);
        int inv = 255 - a;
        // Source-over alpha, so any opaque background gives an output alpha of 255.
        int outA = a + android.graphics.Color.alpha(background) * inv / 255;
        if (outA == 0) {
            // When both inputs are fully transparent the result is 0, and the divisions below
            // never see a zero.
            return 0;
        }
        // With white at 128 over opaque black, red is (255*128 + 0)/255 = 128.
        int r = (android.graphics.Color.red(overlay) * a + android.graphics.Color.red(background) * android.graphics.Color.alpha(background) * inv / 255) / outA;
        int g = (android.graphics.Color.green(overlay) * a + android.graphics.Color.green(background) * android.graphics.Color.alpha(background) * inv / 255) / outA;
        int b = (android.graphics.Color.blue(overlay) * a + android.graphics.Color.blue(background) * android.graphics.Color.alpha(background) * inv / 255) / outA;
        return android.graphics.Color.argb(outA, r, g, b);
    }
}
