/*
 * Gives a database's name and its writable SQLiteDatabase; close is redeclared without a checked
 * exception.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Opens one SQLite database on demand. */
public interface OpenHelper extends AutoCloseable {
    String getDatabaseName();

    SQLiteDatabase getWritableDatabase();

    @Override
    void close();
}
