/*
 * Checks ValueFuture's completion rules. The first set, setException or cancel wins and later
 * calls return false. Listeners run once, whether added before or after completion. A failure
 * surfaces from get wrapped in an ExecutionException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkSchedulingTest {

    @Test
    public void futureCompletesOnceAndRunsEachListenerOnce() throws Exception {
        ValueFuture future = new ValueFuture();
        List<String> calls = new ArrayList<>();
        // Added before completion, this listener must run when set is called.
        future.addListener(() -> calls.add("before"), ImmediateExecutor.INSTANCE);
        assertTrue(future.set("first"));
        assertFalse(future.set("second"));
        assertFalse(future.setException(new IllegalStateException()));
        assertFalse(future.cancel(true));
        // Added after completion, this listener runs at once on the immediate executor.
        future.addListener(() -> calls.add("after"), ImmediateExecutor.INSTANCE);
        assertEquals("first", future.get());
        assertEquals(List.of("before", "after"), calls);

        ValueFuture failed = new ValueFuture();
        IllegalStateException cause = new IllegalStateException("boom");
        assertTrue(failed.setException(cause));
        try {
            failed.get();
            fail();
        } catch (ExecutionException e) {
            // The cause is the very exception instance passed to setException.
            assertSame(cause, e.getCause());
        }
    }
}
