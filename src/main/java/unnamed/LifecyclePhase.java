/*
 * Declaration order runs from DESTROYED up to RESUMED, so isAtLeast compares positions:
 * STARTED.isAtLeast(CREATED) holds.
 */
package unnamed;

/** The states a lifecycle goes through, in order (the role of androidx Lifecycle.State). */
public enum LifecyclePhase {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    public boolean isAtLeast(LifecyclePhase state) {
        return compareTo(state) >= 0;
    }
}
