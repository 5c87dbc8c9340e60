/*
 * One shared marker instance for the delayed-task queue; the private constructor keeps the class
 * itself from ever being instantiated.
 */
package unnamed;

/** Markers of the delayed-task queue. */
public final class DelayedMarkers {
    /** Held in a task's heap slot once it has been removed; the task is never queued again. */
    public static final MarkerSymbol removed = new MarkerSymbol("REMOVED_TASK");

    private DelayedMarkers() {
    }
}
