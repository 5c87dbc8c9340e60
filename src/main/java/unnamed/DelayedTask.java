/*
 * Delayed runnable held in a DelayedQueue and ordered by delayNanos. tryScheduleTask locks the
 * task and then the queue, and returns 0 when the task is added, 1 when the event loop reports
 * completion and 2 when the task was already removed. removeFromQueue takes the locks in the same
 * order, drops the task from its queue and stores the removed marker, after which setHeap refuses
 * to attach the task again.
 */
package unnamed;

public abstract class DelayedTask implements Runnable, Comparable, QueueHandle {
    /**
     * Holds the owning queue, or the removed marker once the task has been disposed.
     */
    private volatile Object heap;
    public long delayNanos;
    /**
     * Slot of this task in the queue's tasks array; removeFromQueue passes it to removeAtIndex.
     */
    public int heapIndex;

    public final int tryScheduleTask(long j, DelayedQueue queue, EventLoop eventLoop) {
        synchronized (this) {
            Object obj = this.heap;
            MarkerSymbol removed = DelayedMarkers.removed;
            if (obj == removed) {
                return 2;
            }
            synchronized (queue) {
                int stateMarker = EventLoop.stateMarker;
                boolean z = true;
                // A volatile read of the loop's completion flag; a value of 1 makes the method
                // return 1 without queuing.
                if (UnsafeAccess.unsafe.getIntVolatile(eventLoop, EventLoop.completedOffset) != 1) {
                    z = false;
                }
                if (z) {
                    return 1;
                }
                DelayedTask[] tasks = queue.tasks;
                // tasks[0] is taken as the current head; a null array or slot is treated as an
                // empty queue.
                DelayedTask first = tasks != null ? tasks[0] : null;
                if (first == null) {
                    queue.timeNow = j;
                } else {
                    long j2 = first.delayNanos;
                    // Compares by the sign of the difference so the result stays right across long
                    // overflow; e.g. a head at 100 and j at 150 moves j back to 100.
                    if (j2 - j < 0) {
                        j = j2;
                    }
                    // timeNow only moves forward: it is raised to j only when j is later.
                    if (j - queue.timeNow > 0) {
                        queue.timeNow = j;
                    }
                }
                // A task due before timeNow is clamped to it; e.g. delayNanos 80 with timeNow 100
                // becomes 100.
                if (this.delayNanos - queue.timeNow < 0) {
                    this.delayNanos = queue.timeNow;
                }
                queue.add(this);
                return 0;
            }
        }
    }

    @Override // unnamed.QueueHandle
    public final void removeFromQueue() {
        synchronized (this) {
            Object obj = this.heap;
            MarkerSymbol removed = DelayedMarkers.removed;
            if (obj == removed) {
                return;
            }
            DelayedQueue queue = null;
            if (obj instanceof DelayedQueue) {
                queue = (DelayedQueue) obj;
            }
            if (queue != null) {
                synchronized (queue) {
                    // Reads heap again inside the queue lock before the task is removed by its
                    // index.
                    Object current = this.heap;
                    TaskHeap currentHeap = current instanceof TaskHeap ? (TaskHeap) current : null;
                    if (currentHeap != null) {
                        queue.removeAtIndex(this.heapIndex);
                    }
                }
            }
            // The marker is stored even when the task sat in no queue, so any later
            // tryScheduleTask returns 2.
            this.heap = removed;
        }
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Orders by the sign of the difference in delayNanos; equal times give 0.
        long j = this.delayNanos - ((DelayedTask) obj).delayNanos;
        if (j > 0) {
            return 1;
        }
        return j < 0 ? -1 : 0;
    }

    public final void setHeap(DelayedQueue queue) {
        if (this.heap != DelayedMarkers.removed) {
            this.heap = queue;
        } else {
            // Reached once the task is removed; a removed task cannot join a queue again.
            Failures.failIllegalArgument("Failed requirement.");
        }
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.delayNanos + "]";
    }
}
