/*
 * Contract for a shared flow's collector slot: tryAdvance allocates it and poll releases it, and
 * both take the SlotOwner.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A collector's slot in a shared flow: tryAdvance claims a free slot for the owner, poll frees it
 * and returns the continuations that the freed slot lets the owner resume.
 */
public abstract class FlowSlot {
    public abstract boolean tryAdvance(SlotOwner owner);

    public abstract Continuation[] poll(SlotOwner owner);
}
