/*
 * A callback receiving the lifecycle owner and each transition event.
 */
package unnamed;

/** Told of each event of a lifecycle it observes (the role of LifecycleEventObserver). */
public interface LifecycleListener {
    void onStateChanged(LifecycleOwner source, LifecycleTransition event);
}
