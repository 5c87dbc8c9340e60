// Stand-in for androidx.work.impl.WorkDatabase, WorkManager's Room database, with the RoomDatabase
// members the code calls under their obfuscated names: a small SQLite database of work specs, their
// names and dependencies, with a transactor (useConnection), an invalidation tracker (g) and
// runInTransaction (q).
package androidx.work.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.ConnectionScope;
import unnamed.DatabaseOpenHelper;
import unnamed.DbConnectionManager;
import unnamed.HelperCallback;
import unnamed.ReferenceWorkflow;
import unnamed.Session;
import unnamed.SqlConnectionPool;
import unnamed.SqlStatement;
import unnamed.TransactionCall;
import unnamed.TransactionMode;
import unnamed.TransactionRunner;
import unnamed.TransactionSession;
import unnamed.WorkInfoState;

public abstract class WorkDatabase {
    static final String[] TABLES = {"WorkSpec", "WorkName", "Dependency"};

    /** The database's coroutine scope. */
    public CoroutineScope a;
    /** The connection manager: its pool holds the one connection. */
    public DbConnectionManager d;
    private final TransactionRunner tracker = new TransactionRunner();
    private final Transactor transactor = new Transactor();

    protected WorkDatabase(Context context, String name) {
        DatabaseOpenHelper helper = new DatabaseOpenHelper();
        helper.context = context;
        helper.name = name;
        helper.callback = new HelperCallback(1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE WorkSpec (id TEXT PRIMARY KEY NOT NULL, state TEXT NOT NULL)");
                db.execSQL("CREATE TABLE WorkName (name TEXT NOT NULL, work_spec_id TEXT NOT NULL REFERENCES WorkSpec(id) ON DELETE CASCADE, PRIMARY KEY (name, work_spec_id))");
                db.execSQL("CREATE TABLE Dependency (work_spec_id TEXT NOT NULL REFERENCES WorkSpec(id) ON DELETE CASCADE, prerequisite_id TEXT NOT NULL REFERENCES WorkSpec(id) ON DELETE CASCADE, PRIMARY KEY (work_spec_id, prerequisite_id))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        this.a = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        this.d = new DbConnectionManager(new SqlConnectionPool(helper));
        this.tracker.database = (WorkDatabase_Impl) this;
        this.tracker.executor = new ReferenceWorkflow((WorkDatabase_Impl) this, TABLES);
        this.tracker.lock = new java.util.concurrent.locks.ReentrantLock();
        this.tracker.cache = new java.util.LinkedHashMap();
        this.tracker.startAction = new unnamed.DocumentBuilderFactoryInitializer(0, this.d.pool);
        this.tracker.endAction = new unnamed.DocumentBuilderFactoryInitializer(1, this.d.pool);
    }

    /** The invalidation tracker. */
    public TransactionRunner g() {
        return this.tracker;
    }

    /** Whether the database runs in compatibility mode (never here). */
    public boolean k() {
        return false;
    }

    /** Whether the database is open. */
    public boolean n() {
        return this.d.pool.isOpen();
    }

    /** The raw connection. */
    public Session connection() {
        return this.d.pool.connection();
    }

    /** Runs block with the transactor as its receiver: block is a suspend (TransactionSession) function. */
    public Object useConnection(boolean readOnly, Function2 block, Continuation continuation) {
        return block.invoke(this.transactor, continuation);
    }

    /** Runs body in an immediate transaction: committed when it returns, rolled back when it throws. */
    public <T> T runInTransaction(Callable<T> body) {
        SQLiteDatabase db = this.d.pool.database();
        db.beginTransactionNonExclusive();
        try {
            T result = body.call();
            db.setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            db.endTransaction();
        }
    }

    /** runInTransaction for a Runnable. */
    public void q(Runnable body) {
        runInTransaction(() -> {
            body.run();
            return null;
        });
    }

    public WorkSpecDao w() {
        return new WorkSpecDao(this);
    }

    public DependencyDao f() {
        return new DependencyDao(this);
    }

    /** Room's Transactor: transactions on the one connection (nested ones through the framework). */
    final class Transactor implements TransactionSession, ConnectionScope {
        @Override
        public Session connection() {
            return WorkDatabase.this.connection();
        }

        @Override
        public Object inTransaction(Object continuation) {
            return WorkDatabase.this.d.pool.database().inTransaction();
        }

        /** The framework begins IMMEDIATE (non-exclusive) transactions for both modes. */
        @Override
        public Object perform(TransactionMode mode, TransactionCall call, Object continuation) {
            return runInTransaction(() -> call.run(this));
        }
    }

    public static final class WorkSpecDao {
        public final WorkDatabase database;

        WorkSpecDao(WorkDatabase database) {
            this.database = database;
        }

        public WorkInfoState getState(String id) {
            try (SqlStatement s = database.connection().prepare("SELECT state FROM WorkSpec WHERE id = ?")) {
                s.bindText(1, id);
                return s.step() ? WorkInfoState.valueOf(s.getText(0)) : null;
            }
        }

        public List<String> getUnfinishedWorkWithName(String name) {
            return ids(database, "SELECT id FROM WorkSpec WHERE state NOT IN ('SUCCEEDED', 'FAILED', 'CANCELLED')"
                + " AND id IN (SELECT work_spec_id FROM WorkName WHERE name = ?)", name);
        }
    }

    public static final class DependencyDao {
        public final WorkDatabase database;

        DependencyDao(WorkDatabase database) {
            this.database = database;
        }

        public List<String> getDependentIds(String id) {
            return ids(database, "SELECT work_spec_id FROM Dependency WHERE prerequisite_id = ?", id);
        }
    }

    static List<String> ids(WorkDatabase database, String sql, String arg) {
        ArrayList<String> ids = new ArrayList<>();
        try (SqlStatement s = database.connection().prepare(sql)) {
            s.bindText(1, arg);
            while (s.step()) {
                ids.add(s.getText(0));
            }
        }
        return ids;
    }
}
