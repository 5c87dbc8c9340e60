package org.obtevia.sync

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import unnamed.AppServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import unnamed.ListenableWorkerResult
import unnamed.OutputData
import unnamed.ResultRetry
import unnamed.ResultSuccess
import unnamed.SyncNotifications

/**
 * Runs one sync pass and maps its outcome onto a work result.
 */
class SyncWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    override fun doWork(): ListenableWorkerResult {
        return runBlocking(Dispatchers.IO) { sync() }
    }

    suspend fun sync(): ListenableWorkerResult {
        val database = AppServices.getDatabase(applicationContext)
        // Without an API key there is nothing to sync, so the work asks to retry instead of
        // succeeding.
        if (database.settings.current().apiKey == null) {
            return ResultRetry()
        }
        val task = AppServices.createSyncTask(applicationContext)
        try {
            task.execute()
            val pending = database.items.pending()
            // Notify only when the run was not silent and left pending items.
            if (!pending.isEmpty() && !task.silent) {
                SyncNotifications.show(applicationContext, pending)
            }
            val success = ResultSuccess()
            success.outputData = OutputData.EMPTY
            return success
        } catch (e: Throwable) {
            return ResultRetry()
        }
    }
}
