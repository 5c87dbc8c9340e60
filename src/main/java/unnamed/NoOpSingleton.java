/*
 * Field-less ScreenState subtype whose one shared value is INSTANCE.
 */
package unnamed;

public final class NoOpSingleton extends ScreenState {
    public static final NoOpSingleton INSTANCE = new NoOpSingleton();
}
