package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** Coroutine helpers (kotlinx CoroutineScope(context), ProducerScope.awaitClose). */
object jn1 {

    /** A scope over context; a Job is added when context has none. */
    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Suspends until the producer's channel is closed or the producer cancelled, then runs block. */
    @JvmStatic
    suspend fun c(producer: ProducerScope<*>, block: () -> Any?) {
        producer.awaitClose { block() }
    }
}
