package unnamed;

/** One-off navigation of the entries screen (EntryScreenCollector variant 0). */
public abstract class EntriesEvent {
}
