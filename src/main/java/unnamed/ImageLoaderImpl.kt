/*
 * Runs image requests for the loader that ImageLoaderFactory.a wires. enqueue starts an async job
 * in scope b on the context from options c, and attach links that job to its ImageView. runStep
 * resolves a target size, finds the ComponentRegistryEntry in component list a and has it process
 * the request, then reports the outcome to the target and the listener. Failures come back as the
 * returned Throwable instead of being thrown, except for cancellation.
 */
package unnamed

import android.view.View
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * The image loader (built by ImageLoaderFactory.a): a options, b scope, c request service, d components.
 * Requests run on the main thread; fetching and decoding run on the fetcher context.
 */
class ImageLoaderImpl {
    @JvmField var a: ImageLoaderOptions? = null
    @JvmField var b: CoroutineScope? = null
    @JvmField var c: RequestService? = null
    @JvmField var d: ImageComponentRegistry? = null
    /**
     * The weak keys let a discarded view and its entry be collected, and every access happens
     * under synchronized(pending).
     */
    private val pending = WeakHashMap<View, PendingRequest>()

    /** Starts the request; its target and listener hear of the result on the main thread. */
    fun enqueue(request: StepTarget): RequestHandle {
        // options c is read with getValue on every enqueue.
        val job = b!!.async(a!!.c.getValue() as CoroutineContext) {
            RepeatingStep(this@ImageLoaderImpl, request, 0).invokeSuspend()
        }
        return attach(request, job)
    }

    /** Ties a request's job to its ImageView: a newer request for the view cancels the older. */
    fun attach(request: StepTarget, job: Deferred<Any?>): RequestHandle {
        val handle = RequestHandle()
        handle.job = job
        // Only PictureTarget requests are tracked, and any other target gets a handle that attach
        // never links to a view.
        val view = (request.target as? PictureTarget)?.imageView ?: return handle
        synchronized(pending) {
            val current = pending.getOrPut(view) { PendingRequest() }
            // release runs on the same view's previous handle while the lock is held, so a second
            // enqueue for one ImageView releases the first job's handle before storing its own.
            current.handle?.release()
            current.handle = handle
        }
        return handle
    }

    /** Runs a request (type 0 enqueue, 1 execute): a TransformResult, or the Throwable it failed with. */
    suspend fun runStep(request: StepTarget, type: Int): Any? {
        val target = request.target
        try {
            // Null data is thrown into the catch below, so it reaches onError and the listener
            // without onStart having run.
            if (request.data == null) {
                throw NullPointerException("The request's data is null.")
            }
            target?.onStart()
            // Size sources are tried in order: the request's own, then defaults k, then one that
            // measures the PictureTarget's ImageView. When none applies, the size is
            // TargetSize.ORIGINAL.
            val source = request.sizeSource ?: a!!.b.k
                ?: (target as? PictureTarget)?.let { ImageViewSizeSource().apply { view = it.imageView } }
            val size = if (source == null) TargetSize.ORIGINAL
                else source.resolveSize() as TargetSize
            // first throws NoSuchElementException when no ComponentRegistryEntry exists, and the
            // catch then reports that as an error.
            val engine = d!!.a.first { it is ComponentRegistryEntry } as ComponentRegistryEntry
            val result = engine.process(request, request.data, c!!.a(request, size), null)
            // If target.onSuccess throws, the catch also calls onError and the listener's onError
            // for the same request.
            target?.onSuccess(result.image)
            request.listener?.onSuccess(request, result.image)
            return result
        } catch (e: Throwable) {
            // Cancellation is rethrown so the job ends as cancelled, and neither the target nor
            // the listener hears of it.
            if (e is CancellationException) throw e
            target?.onError(e)
            request.listener?.onError(request, e)
            return e
        }
    }
}
