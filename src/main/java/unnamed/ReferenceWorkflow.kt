package unnamed

import androidx.work.impl.WorkDatabase_Impl
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Trigger-based invalidation tracker: observed tables (counts above 0) get temporary triggers that
 * mark them in a modification log; after a write, notifyChanged emits the marked table ids on
 * invalidations and clears the marks.
 */
class ReferenceWorkflow(@JvmField val database: WorkDatabase_Impl, private val tables: Array<String>) {

    /** executor guards counts (observers per table) and pool (triggers need a sync). */
    class TableState(size: Int) {
        @JvmField val executor = ReentrantLock()
        @JvmField val counts = LongArray(size)
        @JvmField var pool = false
    }

    @JvmField val tableState = TableState(tables.size)
    @JvmField val invalidations = MutableSharedFlow<Set<Int>>(extraBufferCapacity = 64)
    private val triggered = BooleanArray(tables.size)

    /** Creates the triggers of newly observed tables and drops those of tables no longer observed. */
    suspend fun syncTriggers() {
        val wanted = tableState.executor.withLock {
            if (!tableState.pool) {
                return
            }
            tableState.pool = false
            tableState.counts.map { it > 0 }
        }
        val connection = database.connection()
        Session.execSQL(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
        for ((id, table) in tables.withIndex()) {
            if (wanted[id] == triggered[id]) {
                continue
            }
            for (op in listOf("INSERT", "UPDATE", "DELETE")) {
                val trigger = "room_table_modification_trigger_${table}_$op"
                Session.execSQL(connection, if (wanted[id]) {
                    "CREATE TEMP TRIGGER IF NOT EXISTS $trigger AFTER $op ON $table BEGIN" +
                        " INSERT OR REPLACE INTO room_table_modification_log VALUES ($id, 1); END"
                } else {
                    "DROP TRIGGER IF EXISTS $trigger"
                })
            }
            triggered[id] = wanted[id]
        }
    }

    /** Emits the tables changed since the last call (between the start and end hooks). */
    fun notifyChanged(start: Function0<*>, end: Function0<*>) {
        start.invoke()
        try {
            if (!triggered.any { it }) {
                return
            }
            val connection = database.connection()
            val changed = HashSet<Int>()
            connection.prepare("SELECT table_id FROM room_table_modification_log WHERE invalidated = 1").use {
                while (it.step()) {
                    changed += it.getInt(0)
                }
            }
            if (changed.isNotEmpty()) {
                Session.execSQL(connection, "UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
                invalidations.tryEmit(changed)
            }
        } finally {
            end.invoke()
        }
    }
}

/** The coroutine context database work runs in: the database's scope. */
fun routineBacked(db: WorkDatabase_Impl): kotlin.coroutines.CoroutineContext = db.a.coroutineContext
