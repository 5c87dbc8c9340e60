/*
 * An abstract base. Subclasses keep replayIndex and minCollectorIndex up to date and implement
 * freeSlot. The base class SlotOwner gives out the collector slots.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A shared flow's collector bookkeeping: replayIndex is the index of the oldest value a new
 * collector starts at, minCollectorIndex the lowest index any collector still needs. freeSlot is
 * called when a collector at that index leaves and returns the emitters it may resume.
 */
public abstract class SharedEventFlow extends SlotOwner {
    public long replayIndex;
    public long minCollectorIndex;

    public abstract Continuation[] freeSlot(long index);
}
