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
import okhttp3.OkHttpClient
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
    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run() {
        val episode = fragment.episodeOf(enclosure.url) ?: return
        val viewModel = fragment.getViewModel()
        val links = viewModel.database.links
        val resolver = fragment.requireContext().contentResolver
        runCatching {
            @Suppress("UNCHECKED_CAST")
            if (kind == 0) withContext(Dispatchers.IO, LinkPlaybackCoroutine(viewModel, LinkArgs(episode.id), null, 1) as suspend CoroutineScope.() -> Any?)
            else withContext(Dispatchers.IO) {
                val cacheUri = episode.cacheUri
                when {
                    cacheUri != null -> {
                        runCatching { resolver.delete(Uri.parse(cacheUri), null, null) }
                        links.setDownload(episode.id, null, null)
                    }
                    else -> save(episode, resolver, links)
                }
            }
        }.onFailure { ContentType.showError(fragment, it) }
        viewModel.loadEpisodes()
    }

    private fun save(episode: Episode, resolver: android.content.ContentResolver, links: LinkQueries) {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, episode.title)
        values.put(MediaStore.MediaColumns.MIME_TYPE, episode.type)
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PODCASTS)
        values.put(MediaStore.MediaColumns.IS_PENDING, 1)
        val uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw java.io.IOException("Cannot create a file in ${Environment.DIRECTORY_PODCASTS}")
        links.setDownload(episode.id, 0.0, null)
        try {
            OkHttpClient().newCall(Request.Builder().url(episode.href).build()).execute().use { response ->
                if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
                resolver.openOutputStream(uri)!!.use { out -> response.body!!.byteStream().copyTo(out) }
            }
            val done = ContentValues()
            done.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, done, null, null)
            links.setDownload(episode.id, null, uri.toString())
        } catch (e: Exception) {
            runCatching { resolver.delete(uri, null, null) }
            links.setDownload(episode.id, null, null)
            throw e
        }
    }
}
