/*
 * Starts the app process. onCreate creates the OpenGraph fetcher on the shared database object,
 * runs a ContextAction with the application as its context, then launches BackgroundTaskCoroutine
 * mode 0 on an IO scope built on a SupervisorJob. getViewModel creates that database object at
 * first use and hands the same one to every caller.
 */
package org.obtevia.app;

import android.app.Application;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import unnamed.AppDatabase;
import unnamed.BackgroundTaskCoroutine;
import unnamed.ContextAction;
import unnamed.CoroutineUtils;
import unnamed.OpenGraphFetcher;

/** The application object. */
public class App extends Application {
    private AppDatabase database;

    /** Fetches the OpenGraph preview images of new entries (run at start by BackgroundTaskCoroutine mode 0). */
    public OpenGraphFetcher ogFetcher;

    /** Schedules the background sync per the settings. */
    @Override
    public void onCreate() {
        super.onCreate();
        // Calling getViewModel here creates the AppDatabase object on the main thread, before the
        // IO coroutine below can ask for it.
        this.ogFetcher = new OpenGraphFetcher(getViewModel());
        ContextAction schedule = new ContextAction();
        schedule.context = this;
        schedule.perform();
        // The fetcher runs once at start on the app's own scope (BackgroundTaskCoroutine mode 0).
        CoroutineUtils.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())),
                null, null, new BackgroundTaskCoroutine(this, 0), 3);
    }

    /** The app database, opened on the application context at first use. */
    public synchronized AppDatabase getViewModel() {
        // Because the method is synchronized, concurrent first calls (for instance from the main
        // thread and the IO coroutine) create a single AppDatabase, and every later call returns
        // that same object.
        if (this.database == null) {
            this.database = new AppDatabase(getApplicationContext());
        }
        return this.database;
    }
}
