/*
 * Runs one episode action as a coroutine started directly on the caller's continuation. It finds
 * the episode for the enclosure URL, then works on the IO dispatcher. Kind 0 marks the episode
 * played. Any other kind deletes the saved copy when one exists, or else downloads a new one.
 * Whether the action succeeds or fails, the view model then reloads its episode list, unless no
 * episode matched the URL.
 */
package unnamed

import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * An episode action of the podcasts tab, by kind: 1 saves the episode to the Podcasts folder, or
 * deletes the saved copy; 0 marks it played. The episode list is reloaded after either.
 */
class PlayerFragmentTask(
    private val fragment: PlayerFragment,
    private val enclosure: Enclosure,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * scope is ignored. The result is run's value, or the suspension marker when run suspends, as
     * startCoroutineUninterceptedOrReturn returns.
     */
    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run() {
        // An unknown URL ends the task silently, with no error shown and no reload.
        val episode = fragment.episodeOf(enclosure.url) ?: return
        val viewModel = fragment.getViewModel()
        val links = viewModel.database.links
        val holder = ContextAction().also { it.context = fragment.requireContext() }
        // Failures, including the IOExceptions that save rethrows, are shown to the user instead
        // of escaping, so the reload below still runs.
        runCatching {
            @Suppress("UNCHECKED_CAST")
            if (kind == 0) withContext(Dispatchers.IO, LinkPlaybackCoroutine(viewModel, LinkArgs(episode.id), null, 1) as suspend CoroutineScope.() -> Any?)
            else withContext(Dispatchers.IO) {
                val cacheUri = episode.cacheUri
                when {
                    cacheUri != null -> {
                        // The cached copy is removed first. Then the row is cleared to null and
                        // null, so the list shows the episode as not saved.
                        BackgroundTaskContinuation(holder, MediaItem(cacheUri, episode.type), null, 0).n(Unit)
                        links.setDownload(episode.id, null, null)
                    }
                    else -> save(episode, holder, links)
                }
            }
        }.onFailure { ContentType.showError(fragment, it) }
        viewModel.loadEpisodes()
    }

    /** Inserts the pending file through BackgroundTaskContinuation state 1, then downloads into it. */
    private fun save(episode: Episode, holder: ContextAction, links: LinkQueries) {
        val resolver = holder.context.contentResolver
        val uri = BackgroundTaskContinuation(holder, episode.title, MediaItem(null, episode.type), null).n(Unit) as Uri?
            ?: throw java.io.IOException("Cannot create a file in ${Environment.DIRECTORY_PODCASTS}")
        // Before the copy, the row holds 0.0 and no location. Success replaces this with null and
        // the URI string. Failure replaces it with null and null.
        links.setDownload(episode.id, 0.0, null)
        try {
            ApiHttpClient.shared().newCall(Request.Builder().url(episode.href).build()).execute().use { response ->
                if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
                resolver.openOutputStream(uri)!!.use { out -> response.body!!.byteStream().copyTo(out) }
            }
            val done = ContentValues()
            // Clearing IS_PENDING publishes the file in MediaStore, and this happens only after
            // the whole body has been copied.
            done.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, done, null, null)
            links.setDownload(episode.id, null, uri.toString())
        } catch (e: Exception) {
            // The partly written entry is removed with the same call that deletes a saved copy.
            // The error is then rethrown for run to show.
            BackgroundTaskContinuation(holder, MediaItem(uri.toString(), episode.type), null, 0).n(Unit)
            links.setDownload(episode.id, null, null)
            throw e
        }
    }
}
