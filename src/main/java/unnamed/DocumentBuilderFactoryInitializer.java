package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The invalidation tracker's refresh hooks: kind 0 (refresh scheduled) holds the connection pool
 * open, kind 1 (refresh completed) releases it.
 */
public final class DocumentBuilderFactoryInitializer implements Function0<Unit> {
    public final int kind;
    public final SqlConnectionPool pool;

    public DocumentBuilderFactoryInitializer(int kind, SqlConnectionPool pool) {
        this.kind = kind;
        this.pool = pool;
    }

    @Override
    public Unit invoke() {
        if (this.kind == 0) {
            this.pool.acquire();
        } else {
            this.pool.release();
        }
        return Unit.INSTANCE;
    }
}
