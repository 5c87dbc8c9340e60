/*
 * Declares one call taking a string, a transaction body and a continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ResultFactory {
    Object create(String str, TransactionBody transactionBody, Continuation continuation);
}
