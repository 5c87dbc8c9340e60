package unnamed;

import kotlin.ResultKt;

/** runCatching's failure branch: the failed Result value holding exception. */
public final class Results {
    private Results() {
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
