/*
 * Implements OpenHelper by building a framework SQLiteOpenHelper lazily from the public fields and
 * forwarding its lifecycle hooks to callback. Set context, name, callback and useNoBackupDirectory
 * before the first getWritableDatabase, because the framework helper reads them once and is then
 * cached. close only closes a helper that was already built.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Open helper on the framework's SQLiteOpenHelper. The fields are set after construction; the
 * framework helper is made on first use, in the no-backup directory when useNoBackupDirectory.
 */
public final class DatabaseOpenHelper implements OpenHelper {
    public Context context;
    public String name;
    public HelperCallback callback;
    public boolean useNoBackupDirectory;
    public boolean allowDataLossOnRecovery;
    // set by the factory in ProtocolUtil; this helper makes its framework helper itself
    public Object delegate;
    private SQLiteOpenHelper framework;

    /**
     * Synchronized, so that two threads making their first call build only one framework helper;
     * close shares the same lock.
     */
    synchronized SQLiteOpenHelper framework() {
        if (this.framework == null) {
            String path = this.name;
            // A null name stays null, which SQLiteOpenHelper treats as an in-memory database; only
            // named files move to the no-backup directory.
            if (path != null && this.useNoBackupDirectory) {
                path = new File(this.context.getNoBackupFilesDir(), path).getAbsolutePath();
            }
            final HelperCallback callback = this.callback;
            // callback and its version are captured here once, so reassigning the field later has
            // no effect on the built helper.
            this.framework = new SQLiteOpenHelper(this.context, path, null, callback.version) {
                @Override
                public void onConfigure(SQLiteDatabase db) {
                    callback.onConfigure(db);
                }

                @Override
                public void onCreate(SQLiteDatabase db) {
                    callback.onCreate(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // Runs when the file's version is below callback.version. A higher file
                    // version goes to the framework's onDowngrade, which is not overridden here.
                    callback.onUpgrade(db, oldVersion, newVersion);
                }

                @Override
                public void onOpen(SQLiteDatabase db) {
                    callback.onOpen(db);
                }
            };
        }
        return this.framework;
    }

    @Override
    public String getDatabaseName() {
        return this.name;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return framework().getWritableDatabase();
    }

    @Override
    public synchronized void close() {
        // With no helper built, nothing was opened, so close does nothing and does not create one.
        if (this.framework != null) {
            this.framework.close();
        }
    }
}
