/*
 * Static helpers for filtering a jsoup element tree by type and for reading theme attributes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import java.util.stream.Stream;

import org.jsoup.nodes.Element;

/** Streams over element trees (jsoup NodeUtils.stream); theme attribute lookups (Material MaterialAttributes). */
public final class StreamHelpers {
    private StreamHelpers() {
    }

    /** root and its descendants of the given type, in document order. */
    public static Stream streamOf(Element root, Class type) {
        // getAllElements includes root itself, and isInstance also keeps subclasses of type.
        return root.getAllElements().stream().filter(type::isInstance);
    }

    /** The theme's value of attr, or null when the theme does not set it. */
    public static TypedValue resolveAttribute(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        // The true flag follows references to their final value. A fresh TypedValue is made on
        // each call, so results are never shared.
        return theme.resolveAttribute(attr, value, true) ? value : null;
    }

    /** The theme's value of attr; an unset attribute throws, naming component. */
    public static TypedValue resolveRequiredAttribute(Context context, int attr, String component) {
        // Goes through resolveAttribute and turns its null into an exception.
        TypedValue value = resolveAttribute(context.getTheme(), attr);
        if (value == null) {
            // The message names the component and the attribute's resource name, which tells the
            // developer which theme entry is missing.
            throw new IllegalArgumentException(component + " requires a value for the "
                    + context.getResources().getResourceName(attr) + " attribute to be set in your app theme.");
        }
        return value;
    }
}
