package unnamed;

import java.util.Objects;
import kotlin.ResultKt;

/** Equality and Result helpers (kotlin Intrinsics / ResultKt). */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
