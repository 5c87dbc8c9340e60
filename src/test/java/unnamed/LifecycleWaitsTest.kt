/*
 * Drives an ObservableLifecycle by hand through setCurrentState, and calls yield after each change
 * so the waiting coroutines can react before the asserts run. The first test expects repeatInStage
 * to start its block each time the state reaches STARTED or above and to cancel it when the state
 * drops back. It also expects the launching coroutine to finish on DESTROYED. The second test
 * expects a waiter started while STARTED to complete only after RESUMED, and to fail with
 * LifecycleDestroyedException if the lifecycle is destroyed first.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Waiting on lifecycles: repeatInStage and ResumedWaiter.b (withResumed). */
class LifecycleWaitsTest {
    /**
     * The owner hands out its own ObservableLifecycle, and both tests reach it through lifecycle;
     * JUnit builds a new test instance per method, so states never carry from one test to the
     * next.
     */
    private val owner = object : LifecycleOwner {
        val states = ObservableLifecycle(this)
        override fun getLifecycle() = states
    }
    private val lifecycle = owner.states

    @Test
    fun repeatInStageRunsWhileStartedAndReturnsWhenDestroyed() = runBlocking {
        var runs = 0
        var cancels = 0
        lifecycle.setCurrentState(LifecyclePhase.CREATED)
        // UNDISPATCHED runs the launch body at once up to its first suspension, so repeatInStage
        // has already been entered before the state first moves to RESUMED.
        val waiting = launch(start = CoroutineStart.UNDISPATCHED) {
            repeatInStage(lifecycle, LifecyclePhase.STARTED, this) {
                runs++
                try {
                    awaitCancellation()
                } finally {
                    cancels++
                }
            }
        }
        // Two full rounds prove the block is started again on each return to RESUMED: after round
        // one runs and cancels are 1, after round two both are 2.
        repeat(2) {
            lifecycle.setCurrentState(LifecyclePhase.RESUMED)
            yield()
            assertEquals(it + 1, runs)
            lifecycle.setCurrentState(LifecyclePhase.CREATED)
            yield()
            assertEquals(it + 1, cancels)
        }
        lifecycle.setCurrentState(LifecyclePhase.DESTROYED)
        waiting.join()
        assertEquals(2, runs)
    }

    @Test
    fun withResumedRunsOnceResumedAndFailsWhenDestroyedFirst() = runBlocking {
        lifecycle.setCurrentState(LifecyclePhase.STARTED)
        val result = async { ResumedWaiter.b(lifecycle, false, Dispatchers.Unconfined) { "ran" } }
        yield()
        // While the state is only STARTED, the deferred must still be running.
        assertTrue(result.isActive)
        lifecycle.setCurrentState(LifecyclePhase.RESUMED)
        assertEquals("ran", result.await())

        lifecycle.setCurrentState(LifecyclePhase.STARTED)
        val failed = async { runCatching { ResumedWaiter.b(lifecycle, false, Dispatchers.Unconfined) { "ran" } } }
        yield()
        lifecycle.setCurrentState(LifecyclePhase.DESTROYED)
        assertTrue(failed.await().exceptionOrNull() is LifecycleDestroyedException)
    }
}
