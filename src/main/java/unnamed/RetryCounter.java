/*
 * A process-wide counter held as a state flow that starts at 0, so every new collector gets the
 * current count at once.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Counts the API responses that rejected the token (HTTP 401); login sets it back to 0. */
public final class RetryCounter {
    public static final MutableStateFlow<Long> count = StateFlowKt.MutableStateFlow(0L);

    private RetryCounter() {
    }
}
