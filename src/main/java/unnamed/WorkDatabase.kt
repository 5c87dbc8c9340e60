/*
 * Top-level helpers, exposed to Java as WorkDatabaseKt, for reaching the one AppDatabase held by
 * App, plus a close helper. database and dao return the same object, and lockFor derives the sync
 * lock from it. The application context must be an App, otherwise the cast throws
 * ClassCastException.
 */
@file:JvmName("WorkDatabaseKt")

package unnamed

import android.content.Context
import org.obtevia.app.App

/** The app database, opened once on the application context. */
fun database(context: Context): AppDatabase = (context.applicationContext as App).viewModel

/** The app database, whose notifyChanged() tells the screens to reload. */
fun dao(context: Context): AppDatabase = database(context)

/** Closes resource after a block; a close failure is added to cause, or thrown when cause is null. */
fun closeFinally(resource: AutoCloseable?, cause: Throwable?) {
    // The original failure keeps priority. A close failure is only attached to it and is never
    // thrown in its place.
    when {
        // A null resource means nothing was opened, so there is nothing to close.
        resource == null -> {}
        cause == null -> resource.close()
        else -> try {
            resource.close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }
}

/** The app's sync lock (ThrottledLock) on the app database. */
fun lockFor(context: Context): ThrottledLock = SyncEngine.lockOf(database(context))
