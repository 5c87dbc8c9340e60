/*
 * Mutable holder; pool stays null until other code assigns it.
 */
package unnamed;

/** Holds a Room-like database's connection pool. */
public final class DbConnectionManager {
    public SqlConnectionPool pool;
}
