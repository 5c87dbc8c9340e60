/*
 * Decides whether the ACCESS_LOCAL_NETWORK permission must be requested for a list of URLs and, if
 * so, requests it while the caller suspends. checkLocalNetwork returns true at once below SDK 37
 * or when the permission is granted. Otherwise anyHostNeedsPermission scans the hosts, and only
 * when one qualifies is the request launched and the caller parked on a
 * CancellableContinuationBridge stored in continuation. onResponse and onFailure forward an
 * ApiCall's outcome to whatever bridge that field holds.
 */
package unnamed

import android.content.Context
import android.os.Build
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Dispatchers

/**
 * kind picks how onResponse forwards a response: 0 directly, 1 with ResponseCancellation.primary,
 * anything else with secondary; onFailure treats all kinds alike.
 */
class LocalNetworkPermissionCheck(@JvmField val kind: Int) {
    @JvmField
    var continuation: CancellableContinuationBridge? = null

    fun onResponse(call: ApiCall, response: CallResponse) {
        when (kind) {
            0 -> continuation!!.f(response)
            1 -> continuation!!.h(response, ResponseCancellation.primary)
            else -> continuation!!.h(response, ResponseCancellation.secondary)
        }
    }

    fun onFailure(call: ApiCall, e: IOException) {
        when (kind) {
            0 -> continuation!!.f(fb0.t(e))
            1 -> continuation!!.f(fb0.t(e))
            else -> continuation!!.f(fb0.t(e))
        }
    }

    fun checkLocalNetwork(context: Context, list: List<*>, launcher: ResultLauncher, completion: Continuation<Any?>?): Any? {
        var frame: PermissionCheckFrame? = null
        if (completion is PermissionCheckFrame) {
            val state = completion.label
            // A set sign bit marks a frame that is being resumed
            if ((state and Int.MIN_VALUE) != 0) {
                completion.label = state - Int.MIN_VALUE
                frame = completion
            }
        }
        if (frame == null) {
            frame = PermissionCheckFrame(this, completion, context, list)
        }
        var outcome = frame.result
        val suspended = COROUTINE_SUSPENDED
        var activeLauncher = launcher
        when (frame.label) {
            0 -> {
                fb0.b0(outcome)
                // checkSelfPermission returns 0 for a granted permission, so a granted permission
                // or an SDK below 37 ends the check with true.
                if (Build.VERSION.SDK_INT < 37 ||
                    context.checkSelfPermission("android.permission.ACCESS_LOCAL_NETWORK") == 0
                ) {
                    return true
                }
                frame.launcher = activeLauncher
                frame.label = 1
                outcome = anyHostNeedsPermission(list, frame)
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> {
                activeLauncher = frame.launcher
                fb0.b0(outcome)
            }
            2 -> {
                // the request is answered: a later check may ask again
                continuation = null
                fb0.b0(outcome)
                return outcome
            }
            else -> {
                Failures.failState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // false means no listed host needs the permission, so nothing is requested.
        if (!(outcome as Boolean)) {
            return true
        }
        frame.launcher = activeLauncher
        // Label 2 is set before the bridge is built on this frame, so the answer it delivers
        // returns through the label 2 branch.
        frame.label = 2
        val cancellable = CancellableContinuationBridge(1, fb0.K(frame))
        cancellable.w()
        // Only one permission request may be pending on this instance; a second call while one is
        // pending throws.
        if (continuation != null) {
            Failures.failState("Check failed.")
            return null
        }
        continuation = cancellable
        val handler = PermissionCancelHandler(0)
        handler.check = this
        handler.continuation = cancellable
        cancellable.y(handler)
        // The request goes out only after the bridge is stored and its cancel handler attached.
        activeLauncher.a("android.permission.ACCESS_LOCAL_NETWORK")
        // If the bridge already holds a result, it is returned without suspending.
        val state = cancellable.u()
        if (state !== suspended) {
            return state
        }
        return suspended
    }

    /**
     * Returns true at the first host that counts as local and false when the list runs out; below
     * SDK 37 every host gives false. For Printer.LOCAL followed by example.org, the first host
     * lowercases to printer.local and returns true with no lookup.
     */
    fun anyHostNeedsPermission(collection: Collection<*>, completion: Continuation<Any?>?): Any? {
        var frame: HostScanFrame? = null
        if (completion is HostScanFrame) {
            val state = completion.label
            if ((state and Int.MIN_VALUE) != 0) {
                completion.label = state - Int.MIN_VALUE
                frame = completion
            }
        }
        if (frame == null) {
            frame = HostScanFrame(this, completion, collection)
        }
        val outcome = frame.result
        val suspended = COROUTINE_SUSPENDED
        val iterator: Iterator<*>
        when (frame.label) {
            0 -> {
                fb0.b0(outcome)
                iterator = collection.iterator()
            }
            1 -> {
                iterator = frame.iterator
                fb0.b0(outcome)
                // A lookup that suspended resumes here: true ends the scan, and false continues
                // with the saved iterator.
                if (outcome as Boolean) {
                    return true
                }
            }
            else -> {
                Failures.failState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (true) {
            if (!iterator.hasNext()) {
                return false
            }
            val url = iterator.next() as WebUrl
            // The iterator is saved before any suspension so the scan resumes at the next URL.
            frame.iterator = iterator
            frame.label = 1
            val found: Any?
            if (Build.VERSION.SDK_INT >= 37) {
                val host = url.d.lowercase(Locale.ROOT)
                // localhost, and names ending in .localhost or .local, count
                // without a lookup. Other hosts go to ResolveTask mode 16 on the IO dispatcher.
                found = if (host != "localhost" && !host.endsWith(".localhost") &&
                    !host.endsWith(".local")
                ) {
                    CoroutineUtils.withContext(Dispatchers.IO, ResolveTask(host, null, 16), frame)
                } else {
                    true
                }
            } else {
                found = false
            }
            if (found === suspended) {
                return suspended
            }
            if (found as Boolean) {
                return true
            }
        }
    }
}
