/*
 * Maps a fraction onto a scale factor interpolated between 0.4 and 1.0.
 */
package unnamed;

public final class EaseInterpolator extends ProtocolUtil {
  @Override
  public final float scaleFactor(float f) {
    return MathUtil.lerp(0.4f, 1.0f, f);
  }

  public EaseInterpolator(int i) {
    super(i);
  }
}
