/*
 * Checks that three lazy holders each run their initializer exactly once across repeated getValue
 * calls. The holders are one guarded by a lock, one given its initializer in the constructor, and
 * one whose initializer field is assigned afterwards. Each holder gets its own counter through
 * counting, so the counts and the returned strings together show how often each initializer ran.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

/** Lazy values initialise once. */
public class LazyAndResultTest {
    private static Initializer counting(AtomicInteger runs) {
        // Each run yields v plus the new count, so the first run gives v1 and a second run would
        // give v2, which the repeated getValue check would catch.
        return () -> "v" + runs.incrementAndGet();
    }

    @Test
    public void lazyValuesRunTheirInitializerOnce() {
        AtomicInteger locked = new AtomicInteger();
        SynchronizedLazy synchronizedLazy = new SynchronizedLazy(counting(locked));
        AtomicInteger published = new AtomicInteger();
        SafeLazy safeLazy = new SafeLazy(counting(published));
        AtomicInteger unsafe = new AtomicInteger();
        UnsafeLazyValue unsafeLazy = new UnsafeLazyValue();
        unsafeLazy.initializer = counting(unsafe);
        assertEquals("Lazy value not initialized yet.", safeLazy.toString());
        for (Lazy lazy : new Lazy[]{synchronizedLazy, safeLazy, unsafeLazy}) {
            assertEquals("v1", lazy.getValue());
            assertEquals("v1", lazy.getValue());
        }
        assertEquals(1, locked.get());
        assertEquals(1, published.get());
        assertEquals(1, unsafe.get());
        assertNull(safeLazy.initializer);
    }
}
