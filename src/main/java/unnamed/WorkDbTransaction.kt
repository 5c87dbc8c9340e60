/*
 * Acts as a flow collector whose emit behaviour is chosen by caseId, and the caller must fill its
 * three untyped fields before anything is emitted. In case 0 each emitted set only triggers a
 * fresh WorkQueries.query over the database, and that result is emitted to the inner collector.
 * Any other case passes the value, database and options function to LifecycleScope.dispatch, with
 * inner as the coroutine context.
 */
package unnamed

import androidx.work.impl.WorkDatabase
import kotlin.coroutines.CoroutineContext as CoroutineScope2
import kotlinx.coroutines.flow.FlowCollector

private typealias WorkFlow = Function<*>
private typealias FlowCollector2 = FlowCollector<Any?>

class WorkDbTransaction(@JvmField val caseId: Int) : FlowCollector2 {
    @JvmField
    var inner: Any? = null

    @JvmField
    var database: Any? = null

    @JvmField
    var options: WorkFlow? = null

    override suspend fun emit(value: Any?) {
        when (this.caseId) {
            0 -> {
                val collector = inner as FlowCollector2?
                value as Set<*>?
                val queried = WorkQueries.query(
                    database as WorkDatabase?,
                    true,
                    options as TransactionContext?
                )
                // Throws NullPointerException if inner was never set.
                collector!!.emit(queried)
            }

            else -> {
                LifecycleScope.dispatch(
                    inner as CoroutineScope2?,
                    value,
                    database,
                    options as (suspend (Any?) -> Unit)?
                )
            }
        }
    }
}
