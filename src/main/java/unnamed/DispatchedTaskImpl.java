/*
 * Contract for reading a resumed task's state: a null from getExceptionalResult marks a success,
 * whose value getSuccessfulResult then gives.
 */
package unnamed;

/**
 * A resumable task's result access (kotlinx DispatchedTask): takeState reads the state it was
 * resumed with; getExceptionalResult gives the failure in a state, or null; getSuccessfulResult
 * the value of a state that holds no failure.
 */
public interface DispatchedTaskImpl {
    Object takeState();

    Throwable getExceptionalResult(Object state);

    Object getSuccessfulResult(Object state);
}
