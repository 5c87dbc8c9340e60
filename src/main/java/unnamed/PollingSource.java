/*
 * Collector slot for a SharedEventFlow in which a negative nextTime marks the slot as free.
 * tryAdvance claims a free slot at the flow's current replay index and lowers the flow's minimum
 * collector index to it if needed. poll releases the slot, setting nextTime to -1 and clearing
 * lastKey, then asks the flow to free the old index.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class PollingSource extends FlowSlot {
    public Continuation lastKey;
    public long nextTime;

    @Override // unnamed.FlowSlot
    public final boolean tryAdvance(SlotOwner slotOwner) {
        SharedEventFlow flow = (SharedEventFlow) slotOwner;
        if (this.nextTime < 0) {
            long j = flow.replayIndex;
            // e.g. replayIndex 5 with minCollectorIndex 7 lowers the minimum to 5.
            if (j < flow.minCollectorIndex) {
                flow.minCollectorIndex = j;
            }
            this.nextTime = j;
            return true;
        }
        // A slot that is already claimed is never claimed again.
        return false;
    }

    @Override // unnamed.FlowSlot
    public final Continuation[] poll(SlotOwner slotOwner) {
        SharedEventFlow flow = (SharedEventFlow) slotOwner;
        long j = this.nextTime;
        // The old index is saved first, then nextTime is reset so the slot reads as free; freeSlot
        // receives the saved index.
        this.nextTime = -1L;
        this.lastKey = null;
        return flow.freeSlot(j);
    }
}
