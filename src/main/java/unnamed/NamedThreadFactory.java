/*
 * Names each thread from a prefix picked by the daemon flag plus a shared counter.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbers the threads of the work executors; daemon picks the task-executor name prefix.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public boolean daemon;
    public AtomicInteger counter = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable runnable) {
        String prefix = daemon ? "WM.task-" : "androidx.work-";
        // The counter starts numbering at 1 and is atomic, so concurrent calls get distinct names.
        return new Thread(runnable, prefix + counter.incrementAndGet());
    }
}
