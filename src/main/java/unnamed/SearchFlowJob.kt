/*
 * Starts one of two collections for a search fragment, chosen by kind. Kind 0 feeds the fragment's
 * non-null queries to a controller. Every other kind feeds the fragment's entries state to a
 * controller. Each run builds a new controller and attaches the fragment to it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.filterNotNull

/**
 * The search screen's collectors: kind 0 turns queries into results (SearchResultsController 0),
 * kind 2 renders the results (SearchResultsController 1).
 */
class SearchFlowJob(
    private val fragment: SearchFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Runs the body in the caller's coroutine without dispatching, and returns the suspension
     * marker if collection suspends.
     */
    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run() {
        // The controller's mode follows kind: 0 stays 0, and any other kind, such as 2, becomes 1.
        val controller = SearchResultsController(if (kind == 0) 0 else 1)
        controller.fragment = fragment
        // The query starts null: nothing is searched before the first text change.
        if (kind == 0) fragment.queryState.filterNotNull().collect(controller)
        else fragment.entriesState.collect(controller)
    }
}
