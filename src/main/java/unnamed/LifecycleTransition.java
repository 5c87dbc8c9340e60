/*
 * Lists the lifecycle events and maps each one to the state it leaves the lifecycle in.
 */
package unnamed;

/** The events that move a lifecycle between states (the role of androidx Lifecycle.Event). */
public enum LifecycleTransition {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY;

    /** The state a lifecycle is in right after this event. */
    public LifecyclePhase getTargetState() {
        // Downward events land one state lower: ON_PAUSE leaves RESUMED for STARTED, ON_STOP
        // reaches CREATED, and ON_DESTROY, the default branch, reaches DESTROYED.
        switch (this) {
            case ON_CREATE:
            case ON_STOP:
                return LifecyclePhase.CREATED;
            case ON_START:
            case ON_PAUSE:
                return LifecyclePhase.STARTED;
            case ON_RESUME:
                return LifecyclePhase.RESUMED;
            default:
                return LifecyclePhase.DESTROYED;
        }
    }
}
