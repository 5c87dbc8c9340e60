/*
 * A generic block run with a connection Session, returning whatever it computes.
 */
package unnamed;

/** A block run on a database connection. */
public interface TransactionBody<T> {
    T execute(Session connection);
}
