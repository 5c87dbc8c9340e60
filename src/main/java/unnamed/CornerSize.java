/*
 * A one-method interface that lets a corner size depend on the current bounds.
 */
package unnamed;

import android.graphics.RectF;

/** The size of a shape's corner, worked out from the shape's bounds (Material CornerSize). */
public interface CornerSize {
    float a(RectF bounds);
}
