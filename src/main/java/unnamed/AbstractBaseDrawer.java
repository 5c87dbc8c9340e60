package unnamed;

public abstract class AbstractBaseDrawer extends BaseDrawer implements WorkFlow {
  /**
   * Passes zero or null for every base constructor argument.
   */
  protected AbstractBaseDrawer() {
    super(0, null, null, null, 0);
  }
}
