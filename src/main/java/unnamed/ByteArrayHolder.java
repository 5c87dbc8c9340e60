/*
 * Supplies the array that combine fills with the latest value of each flow in items.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

/**
 * combine's array factory: items are the combined flows, and invoke makes the array a round's
 * values are copied into, one slot per flow.
 */
public final class ByteArrayHolder implements Function0<ConstraintsState[]> {
    public final Flow[] items;

    public ByteArrayHolder(Flow[] items) {
        this.items = items;
    }

    @Override
    public ConstraintsState[] invoke() {
        // The length always equals items.length, so each flow has one slot, and the slots start
        // out null.
        return new ConstraintsState[items.length];
    }
}
