/*
 * Exposes an existing counter flow under a second name; both fields refer to the same
 * MutableStateFlow instance.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

/** Holder of the token-rejection counter; a is RetryCounter.count. */
public final class TokenRejectionCounter {
    public static final MutableStateFlow<Long> a = RetryCounter.count;

    private TokenRejectionCounter() {
    }
}
