package unnamed;

/** Closing of a resource after use (kotlin closeFinally). */
public final class SharedHelpers {
    private SharedHelpers() {
    }

    /** Closes resource; a close failure is added to cause as suppressed when the use failed. */
    public static void closeFinally(AutoCloseable resource, Throwable cause) throws Exception {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            resource.close();
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeException) {
            cause.addSuppressed(closeException);
        }
    }
}
