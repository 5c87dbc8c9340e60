/*
 * A job keeps its final state back until every child job has finished. complete marks the job as
 * completing and then places a CancelHandler on the first unfinished child. Once no unfinished
 * child is left, G stores the state and runs the completion handlers with any failure cause, and v
 * gets the result. The monitor of this guards state and handlers, while finishing holds the
 * completing flag and the child list shared with attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.CompletedExceptionally;

/**
 * A job that completes only after all its children have (kotlinx JobSupport). complete(update)
 * waits for each child in turn through a CancelHandler; when none is left it closes the child
 * list, finalizes the state (G) and runs afterCompletion (v). A final state that is a
 * CompletedExceptionally carries the failure passed to completion handlers.
 */
public class ChildAwaitingJob {
    /**
     * Compared by identity only. Being private, it can't be passed in as an update.
     */
    private static final Object INCOMPLETE = new MarkerSymbol("INCOMPLETE");

    private final FinishingState finishing = new FinishingState();
    private final List<JobCompletionHandler> handlers = new ArrayList<>();
    /**
     * Holds INCOMPLETE until G replaces it, and it never changes after that.
     */
    private Object state = INCOMPLETE;

    public ChildAwaitingJob(ChildAwaitingJob parent) {
        if (parent != null) {
            // A child registers with its parent while it is still being constructed.
            parent.attachChild(this);
        }
    }

    /** Adds child to this job's children; null when this job no longer takes children. */
    public ChildJobNode attachChild(ChildAwaitingJob child) {
        ChildJobNode node = new ChildJobNode(child);
        return finishing.c.add(node) ? node : null;
    }

    public synchronized boolean isCompleted() {
        return state != INCOMPLETE;
    }

    /** The final state, or null while the job is not complete. */
    public synchronized Object getState() {
        // A final state of null looks the same as not complete here, so isCompleted is the
        // reliable test.
        return state == INCOMPLETE ? null : state;
    }

    /**
     * Registers a handler run at completion. Returns false, without running it, when the job is
     * already complete.
     */
    public boolean invokeOnCompletion(JobCompletionHandler handler) {
        // The handler is added under the same lock G uses, so it can't slip in after G has copied
        // the list.
        synchronized (this) {
            if (state == INCOMPLETE) {
                handlers.add(handler);
                return true;
            }
        }
        // An already complete job returns false without running the handler, and the caller must
        // act on the state itself.
        return false;
    }

    /**
     * Completes the job with update once all children have completed. Returns false when
     * completion had already been asked for.
     */
    public boolean complete(Object update) {
        synchronized (this) {
            // A second call, or a call after completion, changes nothing and returns false.
            if (finishing.completing || state != INCOMPLETE) {
                return false;
            }
            finishing.completing = true;
        }
        // The head is read before the list is closed, and both scans start from the child after
        // it.
        ChildJobNode head = finishing.c.head;
        ChildJobNode child = T(head);
        if (child != null && c0(finishing, child, update)) {
            return true;
        }
        // After the first scan finds no unfinished child, the list is closed. The second scan from
        // the same head then catches any child that attached in between.
        finishing.c.f(FinishingState.CHILD_PERMISSION);
        child = T(head);
        if (child != null && c0(finishing, child, update)) {
            return true;
        }
        // Reached only when both scans find no unfinished child, and the final state goes straight
        // to v.
        v(G(finishing, update));
        return true;
    }

    /** The child after node in its list, or null at the end (kotlinx nextChild). */
    public static ChildJobNode T(ChildJobNode node) {
        // Reads the volatile link, so a scan sees nodes appended by other threads.
        return node.next;
    }

    /**
     * Waits for child, or the first child after it that has not completed yet: true when a
     * handler was put on one, false when all of them had completed (kotlinx tryWaitForChild).
     */
    public boolean c0(FinishingState state, ChildJobNode child, Object update) {
        // With children A (finished) and B (running), A's invokeOnCompletion returns false, the
        // scan moves on to B, registers the handler there and returns true.
        while (child != null) {
            CancelHandler handler = new CancelHandler();
            handler.scheduler = this;
            handler.state = state;
            handler.node = child;
            handler.element = update;
            // A finished child refuses the handler, so the loop moves on to the next child.
            if (child.childJob.invokeOnCompletion(handler)) {
                return true;
            }
            child = T(child);
        }
        return false;
    }

    /** Makes update the final state and runs the completion handlers (finalizeFinishingState). */
    public Object G(FinishingState finishing, Object update) {
        List<JobCompletionHandler> toRun;
        synchronized (this) {
            // The state is set and the handlers are taken in one lock, so a concurrent
            // registration is either in the copy or refused.
            state = update;
            toRun = new ArrayList<>(handlers);
            handlers.clear();
        }
        // For a normal completion the cause is null.
        Throwable cause = update instanceof CompletedExceptionally ? ((CompletedExceptionally) update).cause : null;
        for (JobCompletionHandler handler : toRun) {
            // Handlers run outside the lock, in the order they were registered.
            handler.onCancel(cause);
        }
        return update;
    }

    /** Called once with the final state after the job has completed (afterCompletion). */
    protected void v(Object state) {
    }
}
