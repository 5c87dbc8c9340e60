/*
 * Static helpers that close resources, run Room work on the database's connection, and read image
 * extras with fallbacks.
 */
package unnamed;

/** Closing of a resource after use (kotlin closeFinally). */
public final class SharedHelpers {
    private SharedHelpers() {
    }

    /** Closes resource; a close failure is added to cause as suppressed when the use failed. */
    public static void closeFinally(AutoCloseable resource, Throwable cause) throws Exception {
        // A null resource is skipped.
        if (resource == null) {
            return;
        }
        if (cause == null) {
            // With no earlier failure, an exception from close propagates to the caller.
            resource.close();
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeException) {
            // The original failure stays the primary one; cause is not rethrown here.
            cause.addSuppressed(closeException);
        }
    }

    /** Room's DBUtil.performBlocking: block on the database's connection, in a transaction when asked. */
    public static Object performBlocking(androidx.work.impl.WorkDatabase db, boolean readOnly, boolean inTransaction,
            TransactionBody block) {
        // With inTransaction, the block runs inside runInTransaction, so an exception rolls the
        // work back; otherwise the block runs directly on the connection.
        return inTransaction ? db.runInTransaction(() -> block.execute(db.connection())) : block.execute(db.connection());
    }

    /** An image request's extra (coil getExtra); requests carry no extras, so the key's default. */
    public static Object requestExtra(StepTarget request, ImageExtraKey key) {
        return key.d;
    }

    /** A decode's extra, else the key's default. */
    public static Object optionsExtra(FetchParams options, ImageExtraKey key) {
        Object value = options.extras.data.get(key);
        // A stored value wins; a missing entry and a stored null both fall back to key.d.
        return value != null ? value : key.d;
    }
}
