/*
 * Static forwarders for Java callers. throwOnFailure uses Kotlin's own check, which rethrows the
 * exception of a failed Result. exceptionOrNull forwards to Result.exceptionOf.
 */
package unnamed;

import kotlin.ResultKt;

/** Result helpers: throwOnFailure (kotlin ResultKt) and exceptionOrNull (Result.exceptionOf). */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Throwable exceptionOrNull(Object result) {
        return Result.exceptionOf(result);
    }
}
