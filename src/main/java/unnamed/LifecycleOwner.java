/*
 * Anything exposing an ObservableLifecycle that listeners can watch through getLifecycle.
 */
package unnamed;

/** Something with a lifecycle: a fragment, or a fragment's view. */
public interface LifecycleOwner {
    ObservableLifecycle getLifecycle();
}
