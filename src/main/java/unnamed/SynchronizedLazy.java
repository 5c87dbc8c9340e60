/*
 * Lazy value stored at most once under double-checked locking. A volatile read returns a finished
 * value without locking. Otherwise the lock on this instance is taken, the value is rechecked, and
 * the initializer is run and then released. The Uninitialized sentinel marks the empty state, so
 * null is a valid computed value.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements Lazy, Serializable {
    public Initializer initializer;
    public volatile Object value;
    public final Object lock = this;

    public SynchronizedLazy(Initializer initializer) {
        this.initializer = initializer;
        this.value = Uninitialized.INSTANCE;
    }

    @Override
    public final Object getValue() {
        Object result;
        Object current = this.value;
        Uninitialized uninitialized = Uninitialized.INSTANCE;
        if (current != uninitialized) {
            return current;
        }
        synchronized (this.lock) {
            result = this.value;
            if (result == uninitialized) {
                Initializer initializer = this.initializer;
                initializer.getClass();
                // If invoke throws, value and initializer stay as they were, so the next getValue
                // call runs the initializer again.
                result = initializer.invoke();
                this.value = result;
                this.initializer = null;
            }
        }
        return result;
    }

    public final String toString() {
        // Reads the field directly, so printing never triggers initialization.
        return this.value != Uninitialized.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
