/*
 * Holds one outcome in the volatile value field, which leaves null only once. set, setException
 * and cancel race through Helper.casValue, and only the winner calls complete. complete takes the
 * listener list under the lock, sets it to null and wakes threads blocked in get. addListener then
 * sees the null list and runs late listeners at once. doneValue turns the stored value back into a
 * result, a CancellationException or an ExecutionException.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A future completed once: value is null while pending, then the result (NULL_VALUE for null),
 * a FailedResult or a Result2 (cancelled). Completion wakes waiters and runs the listeners once.
 */
public abstract class BaseFuture implements ListenableResult {
    /**
     * Read once from a system property. When it is true, each cancel builds its own
     * CancellationException; otherwise cancel reuses Result2.PRESENT or Result2.ABSENT.
     */
    public static final boolean GENERATE_CANCELLATION_CAUSES =
            Boolean.getBoolean("guava.concurrent.generate_cancellation_cause");
    public static final boolean DEBUG_FLAG = false;
    /**
     * Stored when the result is null, so a null value always means pending; doneValue maps it back
     * to null.
     */
    public static final Object NULL_VALUE = new Object();
    public static final Helper HELPER = new Helper();

    volatile Object value;
    /**
     * Becomes null on completion, and that null is how addListener knows to run a listener
     * directly.
     */
    private ArrayList<Object[]> listeners = new ArrayList<>();

    /** Sets value from expect to update atomically. */
    public static final class Helper {
        private static final AtomicReferenceFieldUpdater<BaseFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Object.class, "value");

        public boolean casValue(BaseFuture future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }

    /** Wakes the waiters and runs each listener once; called after value is set. */
    public static void complete(BaseFuture future) {
        ArrayList<Object[]> pending;
        // The list is swapped under the same lock that addListener takes, so each listener lands
        // either in this snapshot or in a direct execute, never both and never neither.
        synchronized (future) {
            pending = future.listeners;
            future.listeners = null;
            future.notifyAll();
        }
        // A repeated complete call finds null and returns, so no listener runs twice.
        if (pending == null) {
            return;
        }
        for (Object[] entry : pending) {
            execute((Runnable) entry[0], (Executor) entry[1]);
        }
    }

    private static void execute(Runnable listener, Executor executor) {
        try {
            executor.execute(listener);
        } catch (RuntimeException e) {
            Log.e("BaseFuture", "RuntimeException while executing runnable " + listener, e);
        }
    }

    protected boolean set(Object result) {
        // Only the first of set, setException and cancel wins; later calls return false and leave
        // the value unchanged.
        if (!HELPER.casValue(this, null, result == null ? NULL_VALUE : result)) {
            return false;
        }
        complete(this);
        return true;
    }

    protected boolean setException(Throwable cause) {
        if (!HELPER.casValue(this, null, new FailedResult(cause))) {
            return false;
        }
        complete(this);
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Result2 cancelled = GENERATE_CANCELLATION_CAUSES
                ? new Result2(new CancellationException("Future.cancel() was called."), mayInterruptIfRunning)
                : (mayInterruptIfRunning ? Result2.PRESENT : Result2.ABSENT);
        if (!HELPER.casValue(this, null, cancelled)) {
            return false;
        }
        complete(this);
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (listeners != null) {
                listeners.add(new Object[] {listener, executor});
                return;
            }
        }
        execute(listener, executor);
    }

    /** addListener under its short name. */
    public final void b(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Result2;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // Loops because wait can return spuriously; complete's notifyAll ends the loop once
            // value is set.
            while (value == null) {
                wait();
            }
        }
        return doneValue(value);
    }

    @Override
    public Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed up front, so each wakeup waits only for the time left; a zero
        // timeout on a pending future throws TimeoutException at once.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return doneValue(value);
    }

    private static Object doneValue(Object done) throws ExecutionException {
        if (done instanceof Result2) {
            CancellationException e = new CancellationException("Task was cancelled.");
            e.initCause(((Result2) done).exception);
            throw e;
        }
        if (done instanceof FailedResult) {
            throw new ExecutionException(((FailedResult) done).cause);
        }
        return done == NULL_VALUE ? null : done;
    }
}
