/*
 * A two-value choice of when a transaction takes its lock, given as it begins.
 */
package unnamed;

/** How a transaction takes its lock: at the first write, or at once. */
public enum TransactionMode {
    DEFERRED,
    IMMEDIATE
}
