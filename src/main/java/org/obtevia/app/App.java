package org.obtevia.app;

import android.app.Application;

import unnamed.AppDatabase;
import unnamed.ContextAction;

/** The application object. */
public class App extends Application {
    private AppDatabase database;

    /** Schedules the background sync per the settings. */
    @Override
    public void onCreate() {
        super.onCreate();
        ContextAction schedule = new ContextAction();
        schedule.context = this;
        schedule.perform();
    }

    /** The app database, opened on the application context at first use. */
    public synchronized AppDatabase getViewModel() {
        if (this.database == null) {
            this.database = new AppDatabase(getApplicationContext());
        }
        return this.database;
    }
}
