/*
 * Two suspend helpers tie work to a lifecycle through observers. repeatInStage stays suspended
 * until ON_DESTROY. It launches block into scope on the event that enters the target state,
 * cancels it on the event that leaves that state, and its finally cancels any running job and
 * removes the observer. ResumedWaiter.b suspends once until the lifecycle is resumed, runs block
 * inside the observer callback, and resumes with the result, or fails if the lifecycle is
 * destroyed first. upTo and downFrom give each state's entering and leaving events.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs block in scope each time lifecycle reaches state and cancels it each time it falls below
 * (the body of repeatOnLifecycle); returns once the lifecycle is destroyed. Call on the main
 * thread.
 */
suspend fun repeatInStage(
    lifecycle: ObservableLifecycle,
    state: LifecyclePhase,
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit
) {
    // INITIALIZED has no entering or leaving event; upTo and downFrom return null for it.
    require(state != LifecyclePhase.INITIALIZED) { "repeatInStage cannot start work with the INITIALIZED lifecycle state." }
    // A destroyed lifecycle sends no more events, so the wait below would never be resumed.
    if (lifecycle.currentState == LifecyclePhase.DESTROYED) {
        return
    }
    // Declared outside the suspension so the finally block can still reach them after cancellation
    // or a normal return.
    var job: Job? = null
    var observer: LifecycleListener? = null
    try {
        suspendCancellableCoroutine<Unit> { waiter ->
            val startEvent = upTo(state)
            val cancelEvent = downFrom(state)
            // Shared by every launch, so at most one run of block holds the lock at a time.
            val mutex = Mutex()
            val listener = LifecycleListener { _, event ->
                if (event == startEvent) {
                    // A new run waits for the previous one to finish cancelling.
                    job = scope.launch { mutex.withLock { coroutineScope { block() } } }
                    return@LifecycleListener
                }
                // For CREATED the cancel event is ON_DESTROY itself, so the job is cancelled
                // before the wait ends in the same callback.
                if (event == cancelEvent) {
                    job?.cancel()
                    job = null
                }
                // isActive keeps the waiter from being resumed twice or after it was cancelled.
                if (event == LifecycleTransition.ON_DESTROY && waiter.isActive) {
                    waiter.resume(Unit)
                }
            }
            observer = listener
            lifecycle.addObserver(listener)
        }
    } finally {
        // Runs on both normal return and cancellation of the caller, so the last launched run is
        // cancelled either way.
        job?.cancel()
        observer?.let { lifecycle.removeObserver(it) }
    }
}

/**
 * Maps a target state to the event that enters it; other states give null.
 */
private fun upTo(state: LifecyclePhase): LifecycleTransition? = when (state) {
    LifecyclePhase.CREATED -> LifecycleTransition.ON_CREATE
    LifecyclePhase.STARTED -> LifecycleTransition.ON_START
    LifecyclePhase.RESUMED -> LifecycleTransition.ON_RESUME
    else -> null
}

/**
 * Maps a target state to the event that leaves it downward, for example RESUMED to ON_PAUSE.
 */
private fun downFrom(state: LifecyclePhase): LifecycleTransition? = when (state) {
    LifecyclePhase.CREATED -> LifecycleTransition.ON_DESTROY
    LifecyclePhase.STARTED -> LifecycleTransition.ON_STOP
    LifecyclePhase.RESUMED -> LifecycleTransition.ON_PAUSE
    else -> null
}

/** Waits for a lifecycle to be resumed (the inside of withResumed). */
object ResumedWaiter {
    /**
     * Runs block as soon as lifecycle is at least RESUMED and returns its result; fails with LifecycleDestroyedException
     * if the lifecycle is destroyed first. The observer is added through dispatcher when
     * dispatchNeeded.
     */
    @JvmStatic
    suspend fun <R> b(
        lifecycle: ObservableLifecycle,
        dispatchNeeded: Boolean,
        dispatcher: CoroutineDispatcher,
        block: () -> R
    ): R = suspendCancellableCoroutine { waiter ->
        val observer = object : LifecycleListener {
            override fun onStateChanged(source: LifecycleOwner, event: LifecycleTransition) {
                // Tests the current state rather than the event, so block runs on the first
                // callback that finds the lifecycle resumed.
                if (lifecycle.currentState.isAtLeast(LifecyclePhase.RESUMED)) {
                    // The observer removes itself before resuming, so block runs at most once.
                    lifecycle.removeObserver(this)
                    // block runs inside the callback; anything it throws becomes a failed result
                    // instead of reaching the lifecycle.
                    waiter.resumeWith(runCatching(block))
                } else if (event == LifecycleTransition.ON_DESTROY) {
                    lifecycle.removeObserver(this)
                    waiter.resumeWith(kotlin.Result.failure(LifecycleDestroyedException(null)))
                }
            }
        }
        val register = Runnable {
            // Checked at registration, since a destroyed lifecycle sends no further events and the
            // wait would never end.
            if (lifecycle.currentState == LifecyclePhase.DESTROYED) {
                waiter.resumeWith(kotlin.Result.failure(LifecycleDestroyedException(null)))
            } else {
                lifecycle.addObserver(observer)
            }
        }
        // When dispatchNeeded is true, registration happens later on dispatcher; otherwise it
        // happens at once on this thread.
        if (dispatchNeeded) {
            dispatcher.dispatch(EmptyCoroutineContext, register)
        } else {
            register.run()
        }
        // Removal on cancellation goes through dispatcher too whenever it asks for dispatch,
        // keeping observer changes on its thread.
        waiter.invokeOnCancellation {
            if (dispatcher.isDispatchNeeded(EmptyCoroutineContext)) {
                dispatcher.dispatch(EmptyCoroutineContext, Runnable { lifecycle.removeObserver(observer) })
            } else {
                lifecycle.removeObserver(observer)
            }
        }
    }
}
