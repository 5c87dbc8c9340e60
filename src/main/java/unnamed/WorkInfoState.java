/*
 * The six states a piece of work can be in. Their ordinals follow declaration order.
 */
package unnamed;

/**
 * State of a piece of work.
 */
public enum WorkInfoState {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED;

}
