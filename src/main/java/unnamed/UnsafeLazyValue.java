/*
 * Computes its value on the first getValue by calling initializer, caches it, and drops the
 * initializer so whatever it captured can be collected.
 */
package unnamed;

import java.io.Serializable;

/**
 * Lazy value without any locking (kotlin UnsafeLazyImpl): for use from one thread only. The
 * creator sets initializer and puts Uninitialized.INSTANCE in value.
 */
public final class UnsafeLazyValue implements Lazy, Serializable {
    public Initializer initializer;
    public Object value = Uninitialized.INSTANCE;

    @Override
    public final Object getValue() {
        // A null result is cached too, because the check compares with the sentinel rather than
        // with null.
        if (this.value == Uninitialized.INSTANCE) {
            this.value = this.initializer.invoke();
            this.initializer = null;
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // toString never runs the initializer.
        return this.value != Uninitialized.INSTANCE ? String.valueOf(this.value) : "Lazy value not initialized yet.";
    }
}
