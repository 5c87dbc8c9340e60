package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * The connection of a Room-like database: statements on its open helper's database. Users holding
 * it (acquire/release) keep it open; close() closes it once the last user has released it.
 */
public final class SqlConnectionPool implements Session {
    private final OpenHelper helper;
    private int users;
    private boolean closed;

    public SqlConnectionPool(OpenHelper helper) {
        this.helper = helper;
    }

    public SQLiteDatabase database() {
        synchronized (this) {
            if (this.closed) {
                throw new IllegalStateException("connection pool is closed");
            }
        }
        return this.helper.getWritableDatabase();
    }

    public Session connection() {
        return this;
    }

    @Override
    public SqlStatement lookup(String sql) {
        return new SqlStatement(database(), sql);
    }

    public synchronized boolean isOpen() {
        return !this.closed;
    }

    public synchronized void acquire() {
        this.users++;
    }

    public synchronized void release() {
        if (--this.users == 0 && this.closed) {
            this.helper.close();
        }
    }

    @Override
    public synchronized void close() {
        this.closed = true;
        if (this.users == 0) {
            this.helper.close();
        }
    }
}
