package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

/** Lazy values initialise once; Result failures are recognised and rethrown. */
public class LazyAndResultTest {
    private static Initializer counting(AtomicInteger runs) {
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

    @Test
    public void failuresCarryTheirExceptionAndRethrow() {
        IllegalStateException boom = new IllegalStateException("boom");
        Object failure = fb0.t(boom);
        assertSame(boom, Result.exceptionOf(failure));
        assertSame(boom, ResultUtils.exceptionOrNull(LangUtils.failure(boom)));
        assertEquals("Failure(java.lang.IllegalStateException: boom)", Result.toStringOf(failure));
        try {
            fb0.b0(failure);
            fail();
        } catch (IllegalStateException e) {
            assertSame(boom, e);
        }
        fb0.b0("fine");
        assertEquals("Channel has no title", Result.exceptionOf(ErrorFactory.create("Channel has no title")).getMessage());
    }

    @Test
    public void resultsWithNullValuesCompare() {
        assertNull(Result.exceptionOf(null));
        assertEquals(Result.success(null), Result.success(null));
        assertEquals(0, Result.success(null).hashCode());
        assertFalse(Result.success(null).equals(Result.success("x")));
        assertEquals("Success(null)", Result.success(null).toString());
    }
}
