package org.obtevia.app;

import android.app.Application;

import unnamed.AppDatabase;
import unnamed.OpenGraphFetcher;

/** The application object. */
public class App extends Application {
    private AppDatabase database;

    /** The app database, opened on the application context at first use. */
    public synchronized AppDatabase getViewModel() {
        if (this.database == null) {
            this.database = new AppDatabase(getApplicationContext());
        }
        return this.database;
    }

    /** Fetches the OpenGraph preview images of new entries (run at start by BackgroundTaskCoroutine mode 0). */
    public OpenGraphFetcher ogFetcher;

    @Override
    public void onCreate() {
        super.onCreate();
        this.ogFetcher = new OpenGraphFetcher(getViewModel());
    }
}
