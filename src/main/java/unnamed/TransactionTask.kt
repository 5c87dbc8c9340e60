/*
 * Several unrelated suspend jobs share this class: receiver, extra and arg hold different objects
 * per kind, and invokeSuspend casts them without checks, so each object must be built through the
 * constructor matching its kind. Kind 0 runs a block under a mutex, kind 1 hands a block to
 * repeatInStage on the main thread, kind 2 subscribes to a feed, kind 3 streams table
 * invalidations while holding observer counts, and any other kind exports the database.
 */
package unnamed

import androidx.work.impl.WorkDatabase_Impl
import java.io.Serializable
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import android.content.Context
import android.net.Uri
import android.widget.Toast
import org.obtevia.nightly.R

// Kind 2 subscribes the feeds tab to a feed on the Miniflux server (url, category id); kind 4
// writes the database to the document the settings screen picked, then confirms it.
private typealias ParamArrayPool = FeedsFragment
private typealias Security = SettingsFragment

/**
 * Throws IllegalStateException when no backend is active and NumberFormatException when categoryId
 * is not a decimal long; the caller's runCatching routes both to showFailure.
 */
private suspend fun sendRequest(fragment: FeedsFragment, url: String, categoryId: String) =
    (AppUtils.activeBackend(fragment) ?: throw IllegalStateException("No Miniflux backend")).subscribe(url, categoryId.toLong())

private fun showFailure(fragment: FeedsFragment, e: Throwable) = ContentType.showError(fragment, e)

/**
 * A null output stream becomes a NullPointerException from !!, and use closes the stream after
 * exportTo whether or not it throws.
 */
private fun performTask(fragment: SettingsFragment, uri: String) =
    fragment.hostContext().contentResolver.openOutputStream(Uri.parse(uri))!!.use { fragment.getDatabase().exportTo(it) }

private fun messageFor(context: Context) = Toast.makeText(context, R.string.database_exported, Toast.LENGTH_SHORT)

private fun SettingsFragment.hostContext(): Context = requireContext()

class TransactionTask {
    private val receiver: Any?
    private val extra: Any?
    private val arg: Any?

    private val kind: Int

    constructor(
        mutex: Mutex,
        body: suspend CoroutineScope.() -> Unit
    ) {
        kind = 0
        receiver = mutex
        arg = body
        extra = null
    }

    constructor(
        lifecycle: ObservableLifecycle,
        state: LifecyclePhase,
        block: suspend CoroutineScope.() -> Unit
    ) {
        kind = 1
        receiver = lifecycle
        arg = state
        extra = block
    }

    // Puts first in extra and second in arg, so kind 2 reads the url from extra and the category
    // id from arg, and kind 3 reads table ids from extra and table names from arg.
    constructor(
        receiver: Any?,
        first: Serializable?,
        second: Serializable?,
        kind: Int
    ) {
        this.kind = kind
        this.receiver = receiver
        extra = first
        arg = second
    }

    // Leaves receiver null; the else branch reads the fragment from extra and the uri from arg.
    constructor(
        receiver: Security,
        text: String
    ) {
        kind = 4
        this.extra = receiver
        arg = text
        this.receiver = null
    }

    suspend fun invokeSuspend(input: Any?) {
        when (kind) {

            // Runs the body in its own scope while holding the mutex
            0 -> {
                val body = arg as (suspend CoroutineScope.() -> Unit)
                val mutex = receiver as Mutex

                // withLock releases the mutex even if the body throws, and coroutineScope keeps
                // the lock held until every child the body launches has finished.
                mutex.withLock {
                    coroutineScope { body() }
                }

                return
            }

            1 -> {
                val scope = input as CoroutineScope
                val lifecycle = receiver as ObservableLifecycle
                val state = arg as LifecyclePhase
                val block = extra as (suspend CoroutineScope.() -> Unit)

                // The immediate main dispatcher runs repeatInStage without a re-dispatch when the
                // caller is already on the main thread.
                withContext(Dispatchers.Main.immediate) {
                    repeatInStage(lifecycle, state, scope, block)
                }
                return
            }

            2 -> {
                val generation = receiver as ParamArrayPool
                val first = extra as String
                val second = arg as String

                runCatching {
                    withContext(Dispatchers.IO) { sendRequest(generation, first, second) }
                }.onSuccess {
                    generation.onCompleted()
                }.onFailure { e ->
                    showFailure(generation, e)
                }

                return
            }

            // Observes the given tables and forwards their invalidations to the collector
            3 -> {
                val collector = input as FlowCollector<*>
                val dbTables = extra as IntArray
                val transacter = receiver as ReferenceWorkflow
                val tableState = transacter.tableState
                val lock = tableState.executor as ReentrantLock

                lock.lock()
                var didWrite = false

                try {
                    for (dbTable in dbTables) {
                        val counts = tableState.counts as LongArray
                        val count = counts[dbTable]
                        val newCount = count + 1

                        // A count moving from 0 to 1 means the table had no observer yet, so the
                        // state is flagged and triggers are synced once after the loop; for ids
                        // [3, 3] with counts[3] at 0, the counts go to 1 then 2 and only the first
                        // pass flags.
                        if (count == 0L) {
                            tableState.pool = true
                            didWrite = true
                        }

                        counts[dbTable] = newCount
                    }
                } finally {
                    lock.unlock()
                }

                // syncTriggers runs outside the lock, in the context routineBacked returns for the
                // database, and only when some table gained its first observer.
                if (didWrite) {
                    val db: WorkDatabase_Impl = transacter.database
                    val context = routineBacked(db)
                    withContext(context) { transacter.syncTriggers() }
                }

                try {
                    val tableNames = arg as Array<String>
                    // collect suspends while the downstream collector keeps consuming, and the
                    // finally block below runs on completion, error or cancellation.
                    transacter.invalidations.collect(
                        InvalidationCollector(Ref.ObjectRef<Any?>(), true, collector, tableNames, dbTables)
                    )
                } finally {
                    // Undo the observer counts taken above
                    val releaseState = transacter.tableState
                    val releaseLock = releaseState.executor as ReentrantLock
                    releaseLock.lock()
                    try {
                        for (dbTable in dbTables) {
                            val counts = releaseState.counts as LongArray
                            // The post-decrement compares the old value, so only a count dropping
                            // from 1 to 0 flags the state again.
                            if (counts[dbTable]-- == 1L) {
                                releaseState.pool = true
                            }
                        }
                    } finally {
                        releaseLock.unlock()
                    }
                }
            }

            else -> {
                val generation = extra as Security
                val seq = arg as String

                // The toast shows only if the export returns without throwing; runCatching drops
                // any failure without a message.
                runCatching {
                    withContext(Dispatchers.IO) { performTask(generation, seq) }
                    messageFor(generation.hostContext()).show()
                }

                return
            }
        }
    }
}
