/*
 * Runs a block against a transaction session as a resumable coroutine state machine. Without
 * useTransaction the block gets the session's connection directly; otherwise it runs inside
 * session.perform, in DEFERRED mode when active is set and IMMEDIATE mode when it is not. When
 * active is false, the session is asked before the block whether a transaction is already open,
 * and if none is, the database tracker is synced first. After the block the same check decides
 * whether the tracker is told of changes. The mode, savedValue and heldValue fields carry this
 * progress across suspensions.
 */
package unnamed

import androidx.work.impl.WorkDatabase
import kotlin.coroutines.Continuation

private object CoroutineState {
    val COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

class TransactionSuspendLambda(
    continuation: Continuation<Any?>?,
    @JvmField val block: TransactionBody<Any?>,
    @JvmField val database: WorkDatabase,
    @JvmField val useTransaction: Boolean,
    @JvmField val active: Boolean
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var mode: TransactionMode? = null

    /**
     * Label of the next resumption point; any value outside 0 to 4 is rejected at the start of n.
     */
    @JvmField
    var savedValue: Int = 0

    /**
     * Holds the session while the machine runs, and holds the block's result while it waits at
     * label 4.
     */
    @JvmField
    var heldValue: Any? = null

    /**
     * Entry point: builds a fresh instance that holds the session and starts it at label 0.
     */
    override fun g(p1: Any?, p2: Any?): Any? {
        val session = p1 as TransactionSession?
        return (l(p2 as Continuation<Any?>?, session) as TransactionSuspendLambda).n(Unit)
    }

    override fun l(continuation: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val lambda = TransactionSuspendLambda(continuation, block, database, useTransaction, active)
        lambda.heldValue = value
        return lambda
    }

    // Resumption points: 1 and 4 check for an open transaction, 2 syncs the tracker, 3 runs the block.
    override fun n(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val label = this.savedValue
        var outcome = result
        val session: TransactionSession
        val value: Any?
        if (label !in 0..4) {
            Failures.failState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        if (label == 4) {
            value = heldValue
            ResultUtils.throwOnFailure(outcome)
        } else {
            if (label == 3) {
                session = heldValue as TransactionSession
                ResultUtils.throwOnFailure(outcome)
            } else {
                val transactionMode: TransactionMode?
                var checkSync = false
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(outcome)
                        session = heldValue as TransactionSession
                        // Skips all transaction and tracker handling and returns the block's
                        // result at once.
                        if (!useTransaction) {
                            return block.execute((session as ConnectionScope).connection())
                        }
                        transactionMode = if (active) TransactionMode.DEFERRED else TransactionMode.IMMEDIATE
                        if (!active) {
                            heldValue = session
                            mode = transactionMode
                            savedValue = 1
                            val inTransaction = session.inTransaction(this)
                            if (inTransaction === suspended) {
                                return suspended
                            }
                            outcome = inTransaction
                            checkSync = true
                        }
                    }

                    1 -> {
                        transactionMode = mode
                        session = heldValue as TransactionSession
                        ResultUtils.throwOnFailure(outcome)
                        checkSync = true
                    }

                    else -> {
                        transactionMode = mode
                        session = heldValue as TransactionSession
                        ResultUtils.throwOnFailure(outcome)
                    }
                }
                // The tracker is synced before the block only when no transaction is open, for
                // example when inTransaction returned false at label 0. A suspension here resumes
                // at label 2, which goes straight to perform.
                if (checkSync && !(outcome as Boolean)) {
                    val tracker = database.g()
                    heldValue = session
                    mode = transactionMode
                    savedValue = 2
                    if (tracker.runInTransaction(this) === suspended) {
                        return suspended
                    }
                }
                val call = TransactionCall(null, block, 0)
                heldValue = session
                mode = null
                savedValue = 3
                outcome = session.perform(transactionMode, call, this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            // Active runs return the block's result without the second check or any change
            // notification.
            if (active) {
                return outcome
            }
            heldValue = outcome
            savedValue = 4
            val inTransaction = session.inTransaction(this)
            if (inTransaction === suspended) {
                return suspended
            }
            value = outcome
            outcome = inTransaction
        }
        // Trace of a non-active run with no outer transaction: the check at label 0 gives false,
        // the tracker syncs at 2, the block runs at 3 and the check at 4 gives false. Then
        // notifyChanged fires and the saved result is returned.
        if (!(outcome as Boolean)) {
            val tracker = database.g()
            tracker.executor.notifyChanged(tracker.startAction, tracker.endAction)
        }
        return value
    }
}
