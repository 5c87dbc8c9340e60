package unnamed;

/** An event an EventListener handles. */
public interface Event {
}
