/*
 * A one-method callback through which a waiting task removes itself.
 */
package unnamed;

/** A handle that takes its task out of the queue it waits in (the role of DisposableHandle). */
public interface QueueHandle {
    void removeFromQueue();
}
