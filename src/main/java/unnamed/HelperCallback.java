/*
 * Base for database callbacks: subclasses must supply creation and upgrade, while configuration
 * and open do nothing by default; version is the schema version they target.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** What an open helper runs on its database: configuration, creation, upgrade and open. */
public abstract class HelperCallback {
    public final int version;

    public HelperCallback(int version) {
        this.version = version;
    }

    public void onConfigure(SQLiteDatabase db) {
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onOpen(SQLiteDatabase db) {
    }
}
