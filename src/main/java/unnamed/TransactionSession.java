package unnamed;

/**
 * Room's Transactor on a connection: suspend calls written with their continuation (typed Object,
 * so Kotlin callers pass it themselves).
 */
public interface TransactionSession {
    /** Whether a transaction is open (a Boolean). */
    Object inTransaction(Object continuation);

    /** Runs call in a transaction of mode: committed when it returns, rolled back when it throws. */
    Object perform(TransactionMode mode, TransactionCall call, Object continuation);
}
