/*
 * Wraps one SQL string for the platform SQLiteDatabase with SQLite-style binding and stepping. The
 * bind methods store values in args, and step either opens a cursor that binds them through
 * newCursor or compiles and executes the statement once. The getters read the cursor's current
 * row. reset and close release the cursor, and reset also drops bindings so the statement can run
 * again.
 */
package unnamed;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

/**
 * One prepared SQL statement of the app database, stepped row by row. A statement that returns
 * rows runs as a query on its first step; any other runs once, and its step returns false.
 * Parameters are numbered from 1.
 */
public final class SqlStatement implements AutoCloseable {
    private final SQLiteDatabase db;
    private final String sql;
    private final boolean query;
    private final ArrayList<Object> args = new ArrayList<>();
    private Cursor cursor;
    private boolean done;

    public SqlStatement(SQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
        int type = DatabaseUtils.getSqlStatementType(sql);
        this.query = type == DatabaseUtils.STATEMENT_SELECT || type == DatabaseUtils.STATEMENT_PRAGMA;
    }

    private void bind(int index, Object value) {
        // Pads the list with nulls so indexes can be bound in any order. bind(3, x) on an empty
        // list gives [null, null, x], and the unbound slots are later sent as NULL. The index must
        // be at least 1.
        while (this.args.size() < index) {
            this.args.add(null);
        }
        this.args.set(index - 1, value);
    }

    public void bindLong(int index, long value) {
        bind(index, value);
    }

    public void bindDouble(int index, double value) {
        bind(index, value);
    }

    public void bindText(int index, String value) {
        // Throws NullPointerException on null text, so nulls must use bindNull;
        // Statements.bindTextOrNull does this.
        value.getClass();
        bind(index, value);
    }

    public void bindNull(int index) {
        bind(index, null);
    }

    /** Moves to the next row; false once no row is left, and always for a statement without rows. */
    public boolean step() {
        if (this.query) {
            if (this.cursor == null) {
                // Bindings are applied only when the cursor is created, so binds made after the
                // first step take effect after reset.
                this.cursor = this.db.rawQueryWithFactory(this::newCursor, this.sql, null, null);
            }
            return this.cursor.moveToNext();
        }
        // done makes a second step a no-op until reset.
        if (!this.done) {
            this.done = true;
            // The compiled statement is closed even if execute throws.
            try (SQLiteStatement statement = this.db.compileStatement(this.sql)) {
                bindAll(statement);
                statement.execute();
            }
        }
        return false;
    }

    private Cursor newCursor(SQLiteDatabase db, android.database.sqlite.SQLiteCursorDriver driver, String table, SQLiteQuery query) {
        bindAll(query);
        return new SQLiteCursor(driver, table, query);
    }

    private void bindAll(android.database.sqlite.SQLiteProgram program) {
        for (int i = 0; i < this.args.size(); i++) {
            Object value = this.args.get(i);
            // The bind methods store only null, Long, Double or String, so the final branch is the
            // String case.
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Long) {
                program.bindLong(i + 1, (Long) value);
            } else if (value instanceof Double) {
                program.bindDouble(i + 1, (Double) value);
            } else {
                program.bindString(i + 1, (String) value);
            }
        }
    }

    private Cursor row() {
        if (this.cursor == null) {
            // This is always thrown for a statement without rows, and for a query before its first
            // step.
            throw new IllegalStateException("no row: step() first");
        }
        return this.cursor;
    }

    public long getLong(int column) {
        return row().getLong(column);
    }

    public int getInt(int column) {
        return row().getInt(column);
    }

    public double getDouble(int column) {
        return row().getDouble(column);
    }

    public String getText(int column) {
        return row().getString(column);
    }

    public boolean isNull(int column) {
        return row().isNull(column);
    }

    public String getColumnName(int column) {
        return row().getColumnName(column);
    }

    public boolean isInteger(int column) {
        return row().getType(column) == Cursor.FIELD_TYPE_INTEGER;
    }

    public int getColumnCount() {
        return row().getColumnCount();
    }

    /** Clears the bindings and the rows read, so the statement can run again. */
    public void reset() {
        // Closing drops the cursor, so the next step runs the query again with the new bindings.
        close();
        this.args.clear();
        this.done = false;
    }

    @Override
    public void close() {
        if (this.cursor != null) {
            this.cursor.close();
            this.cursor = null;
        }
    }
}
