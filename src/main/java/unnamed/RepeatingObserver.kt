/*
 * Reacts to the lifecycle events of one repeat-on-lifecycle wait. Every field must be set before
 * the observer is registered, because each use dereferences the fields with !!.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The observer of a repeat-on-lifecycle wait: launches block in scope on startEvent (keeping the
 * job in jobRef), cancels it on cancelEvent, and resumes resumeTarget when the lifecycle is
 * destroyed. lock makes a new run wait for the cancelled one.
 */
class RepeatingObserver : LifecycleListener {
    @JvmField var startEvent: LifecycleTransition? = null
    @JvmField var cancelEvent: LifecycleTransition? = null
    @JvmField var jobRef: ValueRef? = null
    @JvmField var scope: CoroutineScope? = null
    @JvmField var resumeTarget: CancellableContinuation<Unit>? = null
    @JvmField var lock: Mutex? = null
    @JvmField var block: (suspend CoroutineScope.() -> Unit)? = null

    override fun onStateChanged(source: LifecycleOwner, event: LifecycleTransition) {
        val jobRef = jobRef!!
        if (event == startEvent) {
            val lock = lock!!
            val block = block!!
            // The run takes the lock before starting block, so it waits until the previous,
            // cancelled run releases it. coroutineScope keeps the lock held until all of block's
            // children finish.
            jobRef.value = scope!!.launch { lock.withLock { coroutineScope { block() } } }
            return
        }
        if (event == cancelEvent) {
            (jobRef.value as Job?)?.cancel()
            jobRef.value = null
        }
        if (event == LifecycleTransition.ON_DESTROY) {
            val target = resumeTarget!!
            // Resuming a continuation that is already resumed or cancelled would fail, so only an
            // active one is resumed.
            if (target.isActive) {
                target.resume(Unit)
            }
        }
    }
}
