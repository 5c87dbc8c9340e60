package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

/** Holder of the token-rejection counter; a is RetryCounter.count. */
public final class s8 {
    public static final MutableStateFlow<Long> a = RetryCounter.count;

    private s8() {
    }
}
