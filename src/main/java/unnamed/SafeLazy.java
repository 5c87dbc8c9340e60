/*
 * Lazy value whose initializer can run on several threads at once, with only the first result
 * stored. getValue compares the field d with the Uninitialized marker, runs the initializer and
 * publishes its result through an atomic compare-and-set on d.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazy 
extends Object
implements Lazy, Serializable
{
    public SafeLazy(Initializer initializer) {
        this.initializer = initializer;
        this.d = Uninitialized.INSTANCE;
    }

    @Override
    public final Object getValue() {
        Object res = this.d;
        Uninitialized uninitialized = Uninitialized.INSTANCE;
        if (res != uninitialized)
            return res;

        Initializer inizer = this.initializer;
        if (inizer != null) {
            Object newInit = inizer.invoke();
            // Only the thread whose compare-and-set succeeds clears the initializer so it can be
            // released; a thread that loses the race drops its own result and returns the stored
            // one below.
            if (VALUE_UPDATER.compareAndSet(this, uninitialized, newInit)) {
                this.initializer = null;
                return newInit;
            }
        }

        // Also reached when another thread has already cleared the initializer, by which point d
        // holds the published value.
        return this.d;
    }

    @Override
    public final String toString() {
        // Checks d directly so that calling toString never runs the initializer.
        return this.d != Uninitialized.INSTANCE ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }

    public volatile Initializer initializer;
    // Looked up by name through VALUE_UPDATER.
    public volatile Object d;

    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "d");
}
