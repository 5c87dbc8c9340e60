package unnamed

import android.net.ConnectivityManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Network constraint controller: a the connectivity service, b ms to wait for a first network
 * callback before reporting not-met. Its flow is CoroutineTask variant 9.
 */
class hm0(@JvmField val a: ConnectivityManager, @JvmField val b: Long = 1000L) : si {

    override fun b(spec: lm1): Boolean = spec.j.a() != null || spec.j.a != jm0.NOT_REQUIRED

    override fun a(constraints: kj): Flow<Any?> =
        callbackFlow { CoroutineTask(constraints, this@hm0, 9).invoke(this) }
}
