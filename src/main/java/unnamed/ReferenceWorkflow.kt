/*
 * Declares the state and operations of a table invalidation tracker bound to one
 * WorkDatabase_Impl. The tracking itself is left to subclasses. The file also exposes the
 * coroutine context that database work uses.
 */
package unnamed

import androidx.work.impl.WorkDatabase_Impl
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.flow.Flow

/**
 * Room's trigger-based invalidation tracker of WorkManager's database: observed tables (counts
 * above 0) get triggers once syncTriggers runs; notifyChanged emits the changed table ids on
 * invalidations. That database is never opened here, so the tracker is only declared.
 */
abstract class ReferenceWorkflow(@JvmField val database: WorkDatabase_Impl) {

    /** executor guards counts (observers per table) and pool (triggers need a sync). */
    class TableState(size: Int) {
        /**
         * Hold this lock while reading or changing counts and pool, so that a sync sees one
         * consistent set of values.
         */
        @JvmField val executor = ReentrantLock()
        /**
         * Holds one counter per table id, sized when the state is created. An id at or beyond that
         * size throws.
         */
        @JvmField val counts = LongArray(size)
        @JvmField var pool = false
    }

    abstract val tableState: TableState
    abstract val invalidations: Flow<Set<Int>>

    /** Creates the triggers of newly observed tables and drops those of tables no longer observed. */
    abstract suspend fun syncTriggers()

    /** Emits the tables changed since the last call (between the start and end hooks). */
    abstract fun notifyChanged(start: Function0<*>, end: Function0<*>)
}

/** The coroutine context database work runs in: the database's scope. */
fun routineBacked(db: WorkDatabase_Impl): kotlin.coroutines.CoroutineContext = db.a.coroutineContext
