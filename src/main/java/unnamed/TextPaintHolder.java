/*
 * Mutable TextPaint holder paired with a static, per-thread ThreadLocal slot.
 */
package unnamed;

import android.text.TextPaint;

public final class TextPaintHolder {
  public static final java.lang.ThreadLocal sharedThreadLocal = new ThreadLocal();
  
  public TextPaint paint;
}
