/*
 * Static factories used with ListBuilder: s() gives a new writable list and h() freezes that same
 * list in place, so the order is s, then adds, then h. a() makes a parentless SupervisorJob.
 */
package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/** List builder (kotlin buildList) and SupervisorJob. */
public final class ListBuilders {
    private ListBuilders() {
    }

    /** A new list builder. */
    public static ListBuilder s() {
        return new ListBuilder();
    }

    /** Ends building: the same list, read-only from now on. */
    public static ListBuilder h(ListBuilder builder) {
        return builder.build();
    }

    /** A root SupervisorJob: a failing child does not cancel it or its other children. */
    public static CompletableJob a() {
        return SupervisorKt.SupervisorJob(null);
    }
}
