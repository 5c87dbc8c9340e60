/*
 * Scans every saved link on the IO dispatcher and clears the download fields of each link whose
 * stored file can no longer be opened for reading.
 */
package unnamed

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Forgets saved enclosures whose file is gone (deleted outside the app). */
class DatabaseJob(private val context: Context, private val database: AppDatabase) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        for (item in database.links.getAll()) {
            val uri = item.cacheUri ?: continue
            // Any failure to open, such as a malformed Uri or a revoked permission, counts as a
            // missing file, so that link is cleared too.
            val exists = runCatching {
                context.contentResolver.openFileDescriptor(Uri.parse(uri), "r")?.use { true } ?: false
            }.getOrDefault(false)
            if (!exists) database.links.setDownload(item.id, null, null)
        }
    }
}
