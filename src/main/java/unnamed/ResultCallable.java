/*
 * A unit of work that returns a result or throws any checked exception.
 */
package unnamed;

/** Work that gives a result or fails. */
public interface ResultCallable {
    Object call() throws Exception;
}
