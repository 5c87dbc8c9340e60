package unnamed;

/**
 * Runs a Runnable after a delay, unless cancelled first (RunnableScheduler).
 */
public interface WorkRunner {
    void scheduleWithDelay(long delayMillis, Runnable runnable);

    void cancel(Runnable runnable);
}
