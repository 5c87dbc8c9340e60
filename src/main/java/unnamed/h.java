package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * A {@link bk} that always returns the same size, in pixels.
 *
 */
public final class h implements bk {

  public final float a;

  public h(float a) {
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
    if (!(o instanceof h)) {
      return false;
    }
    h that = (h) o;
    return a == that.a;
  }

  @Override
  public final int hashCode() {
    Object[] objects = {a};
    return Arrays.hashCode(objects);
  }

  @Override
  public final String toString() {
    return a + "px";
  }
}
