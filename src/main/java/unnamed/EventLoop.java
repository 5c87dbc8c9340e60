/*
 * Reports whether an event loop has completed from a volatile int flag, whose field offset
 * UnsafeAccess looks up once when the class loads.
 */
package unnamed;

/**
 * The completion state of an event loop: once completed, no delayed task may be scheduled on it.
 * completedOffset is the Unsafe offset of the completed flag (1 = completed).
 */
public class EventLoop {
    public static int stateMarker;
    public static final long completedOffset;

    static {
        // Renaming or removing the completed field makes this lookup fail, and then the class
        // cannot initialize.
        try {
            completedOffset = UnsafeAccess.unsafe.objectFieldOffset(EventLoop.class.getDeclaredField("completed"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private volatile int completed;

    public final boolean isCompleted() {
        return this.completed == 1;
    }
}
