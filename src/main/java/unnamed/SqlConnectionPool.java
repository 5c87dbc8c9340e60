package unnamed;

/**
 * The connection of a Room-like database (WorkManager's, never opened here), closed with it.
 */
public abstract class SqlConnectionPool implements Session {
}
