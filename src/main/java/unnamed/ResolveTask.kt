/*
 * Runs either the stream write or the local-address test as a two-argument suspend lambda. It
 * copies itself with a new completion before each run.
 */
package unnamed

import java.io.OutputStream
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException
import kotlin.coroutines.Continuation

/**
 * Blocking steps run on the IO dispatcher. Kind 11 writes the text second to the stream first
 * (UTF-8). Kind 16 tells whether the host first resolves to a loopback, link-local or private
 * (site-local or unique-local) address; a host that does not resolve counts as not local.
 */
class ResolveTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : SuspendLambdaBase(2, completion), TwoArgFunction {

    constructor(first: Any?, completion: Continuation<Any?>?, kind: Int) : this(first, null, completion, kind)

    override fun g(scope: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (l(completion as Continuation<Any?>, scope) as ResolveTask).n(Unit)
    }

    /**
     * The copy keeps first, second and kind, so the same task can be started many times.
     */
    override fun l(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        ResolveTask(first, second, completion, kind)

    override fun n(result: Any?): Any? {
        fb0.b0(result)
        if (kind == 11) {
            (first as OutputStream).write((second as String).toByteArray(Charsets.UTF_8))
            return Unit
        }
        // Any kind other than 11 takes this path, and the lookup may block on DNS.
        val addresses = try {
            InetAddress.getAllByName(first as String)
        } catch (e: UnknownHostException) {
            return false
        }
        return addresses.any {
            it.isLoopbackAddress || it.isLinkLocalAddress || it.isSiteLocalAddress || it.isAnyLocalAddress ||
                (it is Inet6Address && (it.address[0].toInt() and 0xfe) == 0xfc)
        }
    }
}
