/*
 * Wraps a failure cause. The constructor rejects a null cause through getClass, and the static
 * block builds one instance with a fixed message and discards it.
 */
package unnamed;

public final class FailedResult {
    public final Throwable cause;

    static {
        new FailedResult(new CodedThrowable(
            0,
            "Failure occurred while trying to finish a future."
        ));
    }

    public FailedResult(Throwable cause) {
        boolean debugFlag = BaseFuture.DEBUG_FLAG;
        cause.getClass();
        this.cause = cause;
    }
}
