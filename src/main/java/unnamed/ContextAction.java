/*
 * Keeps one unique periodic work entry in line with the stored settings. Each refresh or perform
 * reads the settings again and either cancels the entry or enqueues it again. context must be set
 * before the first call.
 */
package unnamed;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import org.obtevia.sync.SyncWorker;

/**
 * Schedules the background sync from the settings: SyncWorker once every background-sync
 * interval, or no background sync when it is switched off or no backend is chosen.
 */
public final class ContextAction implements Refresher {
    public static final String WORK_NAME = "sync";

    public Context context;

    @Override
    public void refresh() {
        perform();
    }

    public void perform() {
        SettingsState settings = WorkDatabaseKt.database(context).conf.select();
        WorkManager workManager = WorkManager.getInstance(context);
        // A missing backend and switched-off sync both cancel the work, so a schedule left from
        // earlier stops.
        if (settings.backend == null || !settings.syncInBackground) {
            workManager.cancelUniqueWork(WORK_NAME);
            return;
        }
        // WorkManager raises intervals below its 15-minute minimum to that minimum.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                SyncWorker.class, settings.backgroundSyncIntervalMillis, TimeUnit.MILLISECONDS).build();
        // UPDATE applies the new request to an existing entry of the same name instead of adding a
        // second one.
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request);
    }
}
