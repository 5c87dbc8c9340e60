package unnamed;

/** An item emitted to ModeCollector's non-zero mode and passed on to its ItemHandler. */
public interface EmittedItem {
}
