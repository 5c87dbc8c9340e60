/*
 * Holds the outcome of one connect step in three final fields that are set only by the
 * constructor. None of the fields is checked for null.
 */
package unnamed;

/** Outcome of a connect step (okhttp RoutePlanner.ConnectResult): the step, the next to try, the failure. */
public final class PooledConnection {
    public final RoutePlanStep plan;
    public final RoutePlanStep nextPlan;
    public final Throwable throwable;

    public PooledConnection(RoutePlanStep plan, RoutePlanStep nextPlan, Throwable throwable) {
        this.plan = plan;
        this.nextPlan = nextPlan;
        this.throwable = throwable;
    }
}
