/*
 * Interface each constraint kind implements, so a tracker can test work and watch its state.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * Tracks one kind of constraint: b whether a piece of work has it, a the flow of its state.
 */
public interface ConstraintController {
    boolean b(WorkSpec spec);

    Flow<Object> a(WorkConstraints constraints);
}
