/*
 * Holds a fixed corner size in pixels. a(bounds) ignores the bounds and returns the stored value,
 * so the corner does not scale with the shape.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * A {@link CornerSize} that always returns the same size, in pixels.
 *
 */
public final class AbsoluteCornerSize implements CornerSize {

  public final float a;

  public AbsoluteCornerSize(float a) {
    this.a = a;
  }

  @Override
  public final float a(RectF bounds) {
    return a;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AbsoluteCornerSize)) {
      return false;
    }
    AbsoluteCornerSize that = (AbsoluteCornerSize) o;
    // Instances compare by the stored float with ==.
    return a == that.a;
  }

  @Override
  public final int hashCode() {
    Object[] objects = {a};
    return Arrays.hashCode(objects);
  }

  @Override
  public final String toString() {
    // For example, a size of 8 prints as "8.0px".
    return a + "px";
  }
}
