/*
 * Runs one suspend call on an untyped target, chosen by an integer mode, and casts the target to
 * the type that mode expects, so a target of the wrong type throws ClassCastException. Modes 3, 6
 * and 8 return the call's result, and every other mode returns Unit.
 */
package unnamed

import android.util.Log
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import org.obtevia.app.App
import org.obtevia.sync.SyncWorker

// Suspend blocks the modes run.
// SuspendLambda's kinds are Java Function2s; emit runs one with a value.
private suspend fun SuspendLambda.emit(value: Any?): Any? = suspendCoroutineUninterceptedOrReturn { invoke(value, it) }

/**
 * All three aliases name the same function type and differ only in which mode uses them.
 */
private typealias LoadTask = suspend () -> Any?
private typealias UpdateTask = suspend () -> Any?
private typealias FinishTask = suspend () -> Any?

/** Runs one of several background suspend calls on [target], selected by [mode]. */
class BackgroundTaskCoroutine(private val target: Any?, private val mode: Int) : suspend (CoroutineScope) -> Any? {

    // No branch reads the scope argument, and any mode outside 0 to 8 falls through to the last
    // branch.
    override suspend operator fun invoke(scope: CoroutineScope): Any? = when (mode) {
        0 -> {
            try {
                (target as App).ogFetcher.fetch()
            } catch (e: Throwable) {
                // Any throwable from the fetch is logged and not rethrown, so mode 0 still ends
                // with Unit.
                Log.e("App", "ogFetcher failed", e)
            }
            Unit
        }
        1 -> {
            val fragment = target as DateFragment
            fragment.databaseJob.execute()
            // The row count is read after the fragment's job finishes, and it is 0 if step()
            // returns no row.
            val count = database(fragment.requireContext()).connection
                .prepare("SELECT COUNT(*) FROM entry;")
                .use { if (it.step()) it.getLong(0) else 0L }
            val collector = SuspendLambda(1)
            collector.receiver = fragment
            collector.emit(count)
            Unit
        }
        2 -> {
            val fragment = target as DateFragment
            // Unlike mode 1, this builds a new DatabaseJob from the fragment's context instead of
            // using the fragment's databaseJob.
            DatabaseJob(fragment.requireContext(), database(fragment.requireContext())).execute()
            Unit
        }
        3 -> (target as LoadTask)()
        4 -> {
            (target as Flow<*>).collect()
            Unit
        }
        5 -> {
            (target as Refresher).refresh()
            Unit
        }
        // Suspends until the deferred completes, then returns its value or rethrows its failure.
        6 -> (target as Deferred<*>).await()
        7 -> {
            (target as UpdateTask)()
            Unit
        }
        8 -> (target as SyncWorker).sync()
        else -> {
            (target as FinishTask)()
            Unit
        }
    }
}
