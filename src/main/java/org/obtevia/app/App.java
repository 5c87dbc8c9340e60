package org.obtevia.app;

import android.app.Application;

/** The application object. */
public class App extends Application {
}
