/*
 * Posts one notification that gives the number of new entries and lists the first few as inbox
 * lines. It returns at once when the notification permission has not been granted. Otherwise it
 * makes sure the channel exists, builds the notification, and posts it under a fixed id. Tapping
 * the notification opens the app's main activity and dismisses it.
 */
package unnamed

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import org.obtevia.nightly.R

/** The notification of new entries after a background sync. */
object SyncNotifications {
    const val CHANNEL_ID = "new_entries"
    /**
     * A fixed id makes each new notification replace the previous one instead of stacking up.
     */
    const val NOTIFICATION_ID = 1

    /** Shows how many entries are new, with the first titles; nothing without the permission. */
    @JvmStatic
    fun show(context: Context, pending: List<*>) {
        if (context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // Creating a channel that already exists changes nothing except its name, so this is
        // repeated on every call.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.sync_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
        val style = Notification.InboxStyle()
        // At most 5 lines are shown, each from the item's toString; with 8 titles, 5 lines appear
        // while the heading counts 8.
        pending.take(5).forEach { style.addLine(it.toString()) }
        // Request code 0 and the immutable flag give one reusable intent that opens the activity.
        val open = PendingIntent.getActivity(
            context, 0, Intent(context, org.obtevia.navigation.Activity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        // The count serves both as the plural selector and as the format argument.
        val notification = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle(context.resources.getQuantityString(R.plurals.sync_new_entries, pending.size, pending.size))
            .setStyle(style)
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }
}
