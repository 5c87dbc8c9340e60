/*
 * Runs a suspend block through the executor's syncTriggers, unless database.k() is true and
 * database.n() is false, in which case it returns Unit without running the block. A suspended call
 * returns the COROUTINE_SUSPENDED marker so the caller can suspend; any other outcome is replaced
 * by Unit.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TransactionRunner {
    public WorkDatabase_Impl database;
    public DocumentBuilderFactoryInitializer endAction;
    public Object result;
    public ReferenceWorkflow executor;
    public DocumentBuilderFactoryInitializer startAction;
    public LinkedHashMap cache;
    public ReentrantLock lock;

    public final Object runInTransaction(SuspendLambdaBase block) {
        WorkDatabase workDatabase = this.database;
        if (!workDatabase.k() || workDatabase.n()) {
            Object outcome = this.executor.syncTriggers(block);
            if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
