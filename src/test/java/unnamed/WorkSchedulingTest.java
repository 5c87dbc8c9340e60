package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WorkSchedulingTest {

    @Test
    public void futureCompletesOnceAndRunsEachListenerOnce() throws Exception {
        ValueFuture future = new ValueFuture();
        List<String> calls = new ArrayList<>();
        future.addListener(() -> calls.add("before"), ImmediateExecutor.INSTANCE);
        assertTrue(future.set("first"));
        assertFalse(future.set("second"));
        assertFalse(future.setException(new IllegalStateException()));
        assertFalse(future.cancel(true));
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
            assertSame(cause, e.getCause());
        }
    }

    @Test
    public void completerFinishesItsFutureAndCancellingSkipsTheWork() throws Exception {
        uc.SafeFuture future = uc.getFuture(completer -> {
            assertTrue(completer.a(null));
            assertFalse(completer.b(new IllegalStateException()));
            return "tag";
        });
        assertTrue(future.isDone());
        assertEquals(null, future.get());

        AtomicInteger ran = new AtomicInteger();
        List<Runnable> queued = new ArrayList<>();
        uc.SafeFuture pending = uc.getFuture(new ExecutorAction(2, queued::add, ran::incrementAndGet));
        assertTrue(pending.cancel(true));
        queued.get(0).run();
        assertEquals(0, ran.get());
        assertTrue(pending.isCancelled());
    }

    @Test
    public void delayedWorkRunsAfterItsDelayUnlessUnscheduled() {
        Handler handler = new Handler(Looper.getMainLooper());
        List<String> ran = new ArrayList<>();
        DelayedWorkTracker tracker = new DelayedWorkTracker();
        tracker.store = spec -> ran.add(spec.a);
        tracker.workManager = new WorkRunner() {
            @Override
            public void scheduleWithDelay(long delayMillis, Runnable runnable) {
                handler.postDelayed(runnable, delayMillis);
            }

            @Override
            public void cancel(Runnable runnable) {
                handler.removeCallbacks(runnable);
            }
        };
        tracker.timeProvider = android.os.SystemClock::uptimeMillis;
        tracker.pending = new HashMap();
        long now = android.os.SystemClock.uptimeMillis();
        tracker.schedule(new lm1("a", "W", null), now + 1000);
        tracker.schedule(new lm1("b", "W", null), now + 1000);
        tracker.schedule(new lm1("a", "W", null), now + 3000);
        tracker.unschedule("b");

        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(List.of(), ran);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(List.of("a"), ran);
    }

    /** Counts its runs. */
    public static final class CountingWorker extends Worker {
        static final AtomicInteger runs = new AtomicInteger();
        static volatile CountDownLatch threeRuns;

        public CountingWorker(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public ListenableWorkerResult doWork() {
            runs.incrementAndGet();
            threeRuns.countDown();
            return new ResultSuccess();
        }
    }

    @Test
    public void periodicWorkRepeatsUntilCancelled() throws Exception {
        CountingWorker.runs.set(0);
        CountingWorker.threeRuns = new CountDownLatch(3);
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        PeriodicWorkRequest request =
                new PeriodicWorkRequest.Builder(CountingWorker.class, 50, TimeUnit.MILLISECONDS).build();
        workManager.enqueueUniquePeriodicWork("count", ExistingPeriodicWorkPolicy.UPDATE, request);
        assertTrue(CountingWorker.threeRuns.await(5, TimeUnit.SECONDS));

        workManager.cancelUniqueWork("count");
        Thread.sleep(100);
        int afterCancel = CountingWorker.runs.get();
        Thread.sleep(300);
        assertEquals(afterCancel, CountingWorker.runs.get());
    }
}
