/*
 * Static holder for a single ViewUtilsImpl, created when the class loads. It cannot be
 * instantiated.
 */
package unnamed;

/** The view property access transitions use (androidx.transition.ViewUtils). */
public final class ViewUtils {
    public static final ViewUtilsImpl IMPL = new ViewUtilsImpl();

    private ViewUtils() {
    }
}
