/*
 * Exposes a MutableStateFlow through the StateFlow interface only, forwarding value, replay cache
 * and collection to it unchanged.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * A read-only view of a MutableStateFlow (asStateFlow): collectors see every value of the state,
 * but the view cannot set it.
 */
public final class ReadOnlyFlowWrapper implements StateFlow {
    /**
     * Whoever holds the mutable flow can still set it, and each such change is what getValue and
     * the collectors here observe.
     */
    private final MutableStateFlow state;

    public ReadOnlyFlowWrapper(MutableStateFlow state) {
        this.state = state;
    }

    @Override
    public Object getValue() {
        return this.state.getValue();
    }

    @Override
    public List getReplayCache() {
        return this.state.getReplayCache();
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Collection is the state flow's own, so it never completes and may skip intermediate
        // values, as StateFlow does.
        return this.state.collect(collector, continuation);
    }
}
