/*
 * Holds two captured values and acts on them in two ways: invoke fills a SettingsState with the
 * backend, the server URL taken from a WebUrl and the key, and returns the same state.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel

/**
 * Two-value lambdas picked by kind: 3 writes the Miniflux server URL (a) and token (b) into a conf
 * row (SettingsState); 4 is a network-constraint callback that cancels the timeout job (a) and
 * passes each state on to the producer (b).
 */
class TwoValueAction(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val state = value as SettingsState
        state.backend = BackendType.Miniflux
        state.url = (a as WebUrl).h
        state.apiKey = b as String?
        return state
    }

    fun onStateChanged(state: Any?) {
        (a as Job).cancel(null)
        @Suppress("UNCHECKED_CAST")
        (b as SendChannel<Any?>).trySend(state)
    }
}
