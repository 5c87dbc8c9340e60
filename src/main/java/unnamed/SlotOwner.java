package unnamed;

/** A flow that hands out FlowSlots to its collectors. */
public abstract class SlotOwner {
}
