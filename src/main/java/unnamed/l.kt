package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A coroutine context element whose key is set after construction (in the role of kotlin
 * AbstractCoroutineContextElement): c is the key it is found under.
 */
abstract class l : CoroutineContext.Element {
    @JvmField
    var c: CoroutineContext.Key<*>? = null

    override val key: CoroutineContext.Key<*>
        get() = c ?: throw IllegalStateException("context element has no key")
}
