/*
 * Bridges callback-style code to a ListenableResult. getFuture creates a completer and its
 * SafeFuture, hands the completer to the resolver, and returns the future. The resolver later
 * completes it through a or b; the first completion or cancel wins, and each one clears the
 * completer's references. The future holds the completer only weakly, and cancelling the future
 * fires the completer's cancellation listeners.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Completer of a future made by getFuture (CallbackToFutureAdapter.Completer): a tag, b the
 * future, c the cancellation future, d whether a result was attempted. The first a/b/cancel wins.
 */
public final class FutureCompleter {
    public Object a;
    public SafeFuture b;
    public ValueFuture c = new ValueFuture();
    public boolean d;

    /** Makes a future and lets resolver attach its completer. */
    public static SafeFuture getFuture(Invokable resolver) {
        FutureCompleter completer = new FutureCompleter();
        SafeFuture future = new SafeFuture(completer);
        completer.b = future;
        // The resolver's class is the default tag; a non-null return from invoke replaces it.
        completer.a = resolver.getClass();
        try {
            Object tag = resolver.invoke(completer);
            if (tag != null) {
                completer.a = tag;
            }
        } catch (Exception e) {
            // A resolver that throws fails the future with that exception instead of letting it
            // escape from getFuture.
            future.d.setException(e);
        }
        return future;
    }

    /** Completes the future with value. */
    public boolean a(Object value) {
        d = true;
        SafeFuture future = b;
        // done is false when b was already cleared by an earlier completion or cancel, or when the
        // future refused the value; only a real completion clears the fields.
        boolean done = future != null && future.d.set(value);
        if (done) {
            clear();
        }
        return done;
    }

    /** Completes the future with failure. */
    public boolean b(Throwable failure) {
        d = true;
        SafeFuture future = b;
        boolean done = future != null && future.d.setException(failure);
        if (done) {
            clear();
        }
        return done;
    }

    /** Runs listener when the future is cancelled by its consumer. */
    public void addCancellationListener(Runnable listener, Executor executor) {
        ValueFuture cancellation = c;
        // c is null once the future has completed or been cancelled, so a listener added after
        // that is not registered.
        if (cancellation != null) {
            cancellation.addListener(listener, executor);
        }
    }

    private void clear() {
        a = null;
        b = null;
        c = null;
    }

    /** The future handed out: d holds the result; cancelling it tells the completer. */
    public static final class SafeFuture implements ListenableResult {
        public final ValueFuture d = new ValueFuture();
        /**
         * A weak reference, so a future that has been handed out does not keep the completer and
         * its tag reachable.
         */
        private final WeakReference<FutureCompleter> completer;

        SafeFuture(FutureCompleter completer) {
            this.completer = new WeakReference<>(completer);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            FutureCompleter owner = completer.get();
            // The cancellation future is read before clear nulls owner.c, and it is then set so
            // listeners from addCancellationListener run; if the completer is already gone or
            // cleared, no one is notified.
            boolean cancelled = d.cancel(mayInterruptIfRunning);
            if (cancelled && owner != null) {
                ValueFuture cancellation = owner.c;
                owner.clear();
                if (cancellation != null) {
                    cancellation.set(null);
                }
            }
            return cancelled;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            d.addListener(listener, executor);
        }

        @Override
        public boolean isCancelled() {
            return d.isCancelled();
        }

        @Override
        public boolean isDone() {
            return d.isDone();
        }

        @Override
        public Object get() throws InterruptedException, ExecutionException {
            return d.get();
        }

        @Override
        public Object get(long timeout, TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            return d.get(timeout, unit);
        }
    }
}
