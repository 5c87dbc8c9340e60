/*
 * Wraps a TransactionBody as a suspend lambda over a ConnectionScope, and offers a query helper
 * that hands a body to the database's connection to run as a transaction.
 */
package unnamed

import androidx.work.impl.WorkDatabase
import kotlin.coroutines.Continuation

/** The block a transaction runs: body on the transactor's connection. */
class TransactionCall(completion: Continuation<*>?, private val body: TransactionBody<*>, private val kind: Int) :
    suspend (ConnectionScope) -> Any? {

    /**
     * Runs body synchronously on the scope's connection; invoke adds no suspension of its own.
     */
    fun run(scope: ConnectionScope): Any? = body.execute(scope.connection())

    override suspend fun invoke(scope: ConnectionScope): Any? = run(scope)
}

/** Room's DBUtil.performSuspending: block in a transaction, deferred when readOnly, else immediate. */
object WorkQueries {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun query(db: WorkDatabase?, readOnly: Boolean, block: TransactionBody<*>?): Any? =
        db!!.useConnection(readOnly, TransactionSuspendLambda(null, block as TransactionBody<Any?>, db, true, readOnly))
}
