package unnamed;

import kotlin.ResultKt;

/** The failed Result value holding exception (kotlin ResultKt.createFailure). */
public final class ResultSupport {
    private ResultSupport() {
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
