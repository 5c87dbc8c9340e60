/*
 * Loads Miniflux categories into a dropdown inside a dialog, builds an image fetch result from a
 * network response or its cache entry, and waits on a lifecycle phase. loadCategories fetches
 * categories on the IO dispatcher, fills the adapter and enables the field. It wires an
 * ItemSelectListener that shares valueRef and the button. Any failure or empty list shows a
 * message and dismisses the dialog. fetchAndBuild first writes the response to the cache, then
 * prefers the cached snapshot over reading the body. lifecycleWait suspends while a
 * RepeatingObserver holds the waiter, then cancels the launched job and removes the observer.
 */
package unnamed

import android.widget.ArrayAdapter
import android.widget.Button
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.obtevia.nightly.R

class CategorySetupCoroutine(private val host: FeedsFragment, private val dialog: android.app.Dialog, private val view: MaterialAutoCompleteTextView, private val layout: TextInputLayout, private var valueRef: ValueRef, private val button: Button) {

    suspend fun loadCategories(): Any? {
        try {
            // Only a Miniflux backend can list categories; any other backend ends
            // the dialog with a failure.
            val backend = AppUtils.activeBackend(host) as? MinifluxBackend

            if (backend == null) {
                ContentType.showError(host, Exception("Miniflux backend expected but was not active"))
                dialog.dismiss()
                return Unit
            }

            @Suppress("UNCHECKED_CAST")
            val categories = withContext(Dispatchers.IO, BackendRequest(backend, null, 3)) as List<Category>

            if (categories.isEmpty()) {
                ContentType.showMessageRes(R.string.no_categories_available, host)
                dialog.dismiss()
                return Unit
            }

            // Names keep list order, so adapter position i matches categories[i] in the items
            // given to the listener.
            val categoryNames = categories.map { it.title }.toTypedArray()

            view.setAdapter(ArrayAdapter(host.requireContext(), android.R.layout.simple_list_item_1, categoryNames))

            // The field is cleared and enabled only after the adapter is set, so it becomes usable
            // only once names are loaded.
            layout.helperText = null
            layout.isEnabled = true

            view.setOnItemClickListener(
                ItemSelectListener().apply {
                    this.target = valueRef
                    this.items = categories
                    this.button = this@CategorySetupCoroutine.button
                }
            )
            return Unit
        } catch (e: Throwable) {
            ContentType.showError(host, e)
            dialog.dismiss()
            return Unit
        }
    }

    // Holds no instance state, so the image fetcher (RemoteImageFetcher) calls it without a dialog.
    companion object {
        suspend fun fetchAndBuild(snapshotRef: ValueRef, fetcher: RemoteImageFetcher, cacheResponseRef: ValueRef, response: ResponseHead): Any? {
            // The previous snapshot and cached head go in, and the result replaces snapshotRef
            // before the response is released.
            snapshotRef.value = fetcher.writeToCache(snapshotRef.value as CacheSnapshot?, cacheResponseRef.value as ResponseHead?, response)
            RemoteImageFetcher.releaseResponse(response)

            // A cached snapshot is served from the cache instead of the response body
            val snapshot = snapshotRef.value
            if (snapshot != null) {
                cacheResponseRef.value = fetcher.toCachedResponse(snapshot as CacheSnapshot)
                val source = fetcher.snapshotSource(snapshotRef.value as CacheSnapshot)
                // The MIME type comes from the headers of the cached response head just built, not
                // from the network response.
                val mimeType = RemoteImageFetcher.mimeTypeOf(fetcher.url, (cacheResponseRef.value as ResponseHead?)?.headers?.contentType())
                return FetchResult(source, mimeType, DataOrigin.NETWORK)
            }

            val body = response.body
            if (body == null) {
                Failures.failState("body == null")
                return null
            }

            val buffer = BodyReader.readAll(body)
            // A zero-length body yields null, as does a missing body when failState returns.
            if (buffer.size <= 0L) {
                return null
            }

            val source = buffer
            val mimeType = RemoteImageFetcher.mimeTypeOf(fetcher.url, response.headers.contentType())
            return FetchResult(source, mimeType, DataOrigin.NETWORK)
        }
    }

    // Waits with an observer registered on the lifecycle; the launched job and the observer are released on exit.
    suspend fun lifecycleWait(lifecycle: ObservableLifecycle, state: LifecyclePhase, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Any? {
        // A destroyed lifecycle returns at once, without registering an observer or running the
        // block.
        if (lifecycle.currentState == LifecyclePhase.DESTROYED) {
            return Unit
        }

        val jobRef = ValueRef()
        val observerRef = ValueRef()
        try {
            suspendCancellableCoroutine<Unit> { waiter ->
                val upEvent = when (state.ordinal) {
                    2 -> LifecycleTransition.ON_CREATE
                    3 -> LifecycleTransition.ON_START
                    4 -> LifecycleTransition.ON_RESUME
                    else -> null
                }
                val downEvent = when (state.ordinal) {
                    2 -> LifecycleTransition.ON_DESTROY
                    3 -> LifecycleTransition.ON_STOP
                    4 -> LifecycleTransition.ON_PAUSE
                    else -> null
                }
                val lock = Mutex()
                val observer = RepeatingObserver().apply {
                    this.startEvent = upEvent
                    this.jobRef = jobRef
                    this.scope = scope
                    this.cancelEvent = downEvent
                    this.resumeTarget = waiter
                    this.lock = lock
                    this.block = block
                }
                // The observer is stored before registration, so the finally block can remove it
                // even when the wait is cancelled.
                observerRef.value = observer
                lifecycle.addObserver(observer)
            }
        } finally {
            (jobRef.value as Job?)?.cancel(null)
            val observer = observerRef.value as LifecycleListener?
            if (observer != null) {
                lifecycle.removeObserver(observer)
            }
        }
        return Unit
    }
}
