/*
 * Adapts a suspending lambda to the Function2 shape a launch expects and starts it directly on the
 * given continuation; ids other than 2 finish at once and do nothing.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A launch body on the podcasts view model: id 2 reloads the episodes. */
class EpisodeListViewModelTask(
    private val viewModel: EpisodeListViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val id: Int,
) : Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? =
        suspend { if (id == 2) viewModel.loadEpisodes() }.startCoroutineUninterceptedOrReturn(completion)
}
