package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CoroutineCoreTest {

    /** A suspend lambda written as a class: delays, then records and returns its argument. */
    static final class DelayThenRecord extends y61 {
        final List<String> log;
        int label;

        DelayThenRecord(List<String> log, Continuation completion) {
            super(2, completion);
            this.log = log;
        }

        @Override
        public Object g(Object scope, Object completion) {
            return ((DelayThenRecord) l((Continuation) completion, scope)).n(Unit.INSTANCE);
        }

        @Override
        public Continuation l(Continuation completion, Object value) {
            return new DelayThenRecord(this.log, completion);
        }

        @Override
        public Object n(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    this.log.add("start");
                    this.label = 1;
                    if (DelayKt.delay(20, this) == suspended) {
                        return suspended;
                    }
                    // fall through when delay did not suspend
                case 1:
                    ResultKt.throwOnFailure(result);
                    this.log.add("resumed on " + Thread.currentThread().getName().startsWith("DefaultDispatcher"));
                    return "done";
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        }
    }

    @Test
    public void javaSuspendLambdaLaunchedAndResumedAfterDelay() throws Exception {
        List<String> log = new ArrayList<>();
        CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        Job job = CoroutineUtils.launch(scope, null, null, new DelayThenRecord(log, null), 3);
        long deadline = System.currentTimeMillis() + 5000;
        while (!job.isCompleted() && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        assertTrue(job.isCompleted());
        assertFalse(job.isCancelled());
        assertEquals(List.of("start", "resumed on true"), log);
    }

    @Test
    public void withContextReturnsTheLambdasResult() throws Exception {
        List<String> log = new ArrayList<>();
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (u50) (scope, cont) -> CoroutineUtils.withContext(Dispatchers.getIO(), new DelayThenRecord(log, null), (Continuation) cont));
        assertEquals("done", result);
        assertEquals(2, log.size());
    }

    @Test
    public void stateFlowCompareAndSetAndReadOnlyView() throws Exception {
        MutableStateFlow state = StateFlowKt.MutableStateFlow("a");
        ReadOnlyFlowWrapper view = new ReadOnlyFlowWrapper(state);
        assertFalse(state.compareAndSet("x", "b"));
        assertTrue(state.compareAndSet("a", "b"));
        assertEquals("b", view.getValue());
        Object first = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (u50) (scope, cont) -> FlowKt.first(view, (Continuation) cont));
        assertEquals("b", first);
    }

    static final class Owner implements LifecycleOwner {
        final ObservableLifecycle lifecycle = new ObservableLifecycle(this);

        @Override
        public ObservableLifecycle getLifecycle() {
            return this.lifecycle;
        }
    }

    @Test
    public void lifecycleScopeRunsOnMainAndIsCancelledOnDestroy() {
        Owner owner = new Owner();
        owner.lifecycle.setCurrentState(LifecyclePhase.RESUMED);
        List<String> log = new ArrayList<>();
        Job job = CoroutineUtils.launch(CoroutineUtils.scopeOf(owner), null, null, new DelayThenRecord(log, null), 3);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("start"), log);
        owner.lifecycle.setCurrentState(LifecyclePhase.DESTROYED);
        ShadowLooper.idleMainLooper();
        assertTrue(job.isCancelled());
        assertFalse(JobKt.isActive(CoroutineUtils.scopeOf(owner).getCoroutineContext()));
        assertEquals(List.of("start"), log);
    }

    static final class Task extends DelayedTask {
        Task(long nanos) {
            this.delayNanos = nanos;
        }

        @Override
        public void run() {
        }
    }

    @Test
    public void delayedQueueKeepsEarliestFirstAndRemovedTasksStayOut() {
        EventLoop loop = new EventLoop();
        DelayedQueue queue = new DelayedQueue(0);
        Task late = new Task(300);
        Task early = new Task(100);
        Task middle = new Task(200);
        assertEquals(0, late.tryScheduleTask(0, queue, loop));
        assertEquals(0, early.tryScheduleTask(0, queue, loop));
        assertEquals(0, middle.tryScheduleTask(0, queue, loop));
        assertSame(early, queue.peek());
        early.removeFromQueue();
        assertSame(middle, queue.peek());
        assertEquals(2, early.tryScheduleTask(0, queue, loop));
        loop.markCompleted();
        assertEquals(1, new Task(50).tryScheduleTask(0, queue, loop));
        middle.removeFromQueue();
        late.removeFromQueue();
        assertNull(queue.peek());
    }
}
