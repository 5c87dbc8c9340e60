package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/** List builder (kotlin buildList) and SupervisorJob. */
public final class li {
    private li() {
    }

    /** A new list builder. */
    public static if0 s() {
        return new if0();
    }

    /** Ends building: the same list, read-only from now on. */
    public static if0 h(if0 builder) {
        return builder.build();
    }

    /** A root SupervisorJob: a failing child does not cancel it or its other children. */
    public static CompletableJob a() {
        return SupervisorKt.SupervisorJob(null);
    }
}
