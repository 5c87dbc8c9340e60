/*
 * Decides whether a work spec falls under the network constraint, and builds the constraint's
 * state as a callback flow driven by CoroutineTask 9 over the connectivity service held in a.
 */
package unnamed

import android.net.ConnectivityManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Network constraint controller: a the connectivity service, b ms to wait for a first network
 * callback before reporting not-met. Its flow is CoroutineTask variant 9.
 */
class NetworkConstraintController(@JvmField val a: ConnectivityManager, @JvmField val b: Long = 1000L) : ConstraintController {

    override fun b(spec: WorkSpec): Boolean = spec.j.a() != null || spec.j.a != RequiredNetworkType.NOT_REQUIRED

    /**
     * The task gets the callbackFlow producer scope as its argument. The flow is cold, so this
     * runs once for each collector.
     */
    override fun a(constraints: WorkConstraints): Flow<Any?> =
        callbackFlow { CoroutineTask(constraints, this@NetworkConstraintController, 9).invoke(this) }
}
