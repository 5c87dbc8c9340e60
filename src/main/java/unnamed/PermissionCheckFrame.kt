/*
 * Holds what checkLocalNetwork needs to resume: the context, list, launcher, step label and last
 * result.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.Context
import kotlin.coroutines.Continuation

/** The suspended state of LocalNetworkPermissionCheck.checkLocalNetwork: step, resumed value, launcher. */
class PermissionCheckFrame(
    @JvmField val owner: LocalNetworkPermissionCheck,
    completion: Continuation<Any?>?,
    private val appContext: Context,
    private val list: List<*>,
) : Continuation2(completion) {
    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    /**
     * Must be assigned before any resume, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var launcher: ResultLauncher

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit of label and keeps the step in the low bits, so step 1 becomes
        // Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        return owner.checkLocalNetwork(appContext, list, launcher, this)
    }
}
