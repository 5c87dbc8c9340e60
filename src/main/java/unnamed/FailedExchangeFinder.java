/*
 * Route plan step that only carries an existing connection. Both accessors return it and isReady
 * is always false. connect, retry and cancel all throw IllegalStateException, so callers must not
 * drive this step.
 */
package unnamed;

public final class FailedExchangeFinder implements RoutePlanStep {
    public PooledConnection connection;

    @Override
    public final PooledConnection currentConnection() {
        return this.connection;
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final ConnectResult connect() {
        throw new IllegalStateException("unexpected call");
    }

    @Override
    public final PooledConnection resultConnection() {
        return this.connection;
    }

    @Override
    public final RoutePlanStep retry() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public final boolean isReady() {
        return false;
    }
}
