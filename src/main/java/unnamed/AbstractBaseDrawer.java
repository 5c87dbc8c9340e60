/*
 * Abstract base for zero-argument Kotlin function references, passing empty metadata.
 */
package unnamed;

public abstract class AbstractBaseDrawer extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.Function {
  protected AbstractBaseDrawer() {
    super(0, null, null, null, 0);
  }
}
