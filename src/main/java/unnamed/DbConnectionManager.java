package unnamed;

/** Holds a Room-like database's connection pool. */
public final class DbConnectionManager {
    public final SqlConnectionPool pool;

    public DbConnectionManager(SqlConnectionPool pool) {
        this.pool = pool;
    }
}
