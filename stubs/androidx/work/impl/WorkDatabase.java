// Stand-in for androidx.work.impl.WorkDatabase, WorkManager's Room database, with the RoomDatabase
// members the code names under their obfuscated names. The app never opens WorkManager's database
// (the WorkManager stand-in keeps its work in memory), so they are only declared.
package androidx.work.impl;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import unnamed.DbConnectionManager;
import unnamed.Session;
import unnamed.TransactionRunner;
import unnamed.WorkInfoState;

public abstract class WorkDatabase {
    /** The database's coroutine scope. */
    public CoroutineScope a;
    /** The connection manager. */
    public DbConnectionManager d;

    /** The invalidation tracker. */
    public abstract TransactionRunner g();

    /** Whether the database runs in compatibility mode. */
    public abstract boolean k();

    /** Whether the database is open. */
    public abstract boolean n();

    /** The raw connection. */
    public abstract Session connection();

    /** Runs block with the transactor as its receiver: block is a suspend (TransactionSession) function. */
    public abstract Object useConnection(boolean readOnly, Function2 block, Continuation continuation);

    /** Runs body in a transaction: committed when it returns, rolled back when it throws. */
    public abstract <T> T runInTransaction(Callable<T> body);

    /** runInTransaction for a Runnable. */
    public abstract void q(Runnable body);

    public abstract WorkSpecDao w();

    public abstract DependencyDao f();

    public abstract static class WorkSpecDao {
        public WorkDatabase database;

        public abstract WorkInfoState getState(String id);

        public abstract List<String> getUnfinishedWorkWithName(String name);
    }

    public abstract static class DependencyDao {
        public abstract List<String> getDependentIds(String id);
    }
}
