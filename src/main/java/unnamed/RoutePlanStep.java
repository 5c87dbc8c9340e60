/*
 * The steps of one connection attempt: connect, report readiness and connections, give a retry
 * plan, or cancel.
 */
package unnamed;

/** One way of getting a connection for a call (okhttp RoutePlanner.Plan). */
public interface RoutePlanStep {
    boolean isReady();

    PooledConnection currentConnection();

    PooledConnection resultConnection();

    ConnectResult connect();

    RoutePlanStep retry();

    void cancel();
}
