package org.obtevia.app;

import android.app.Application;

import unnamed.AppDatabase;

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
}
