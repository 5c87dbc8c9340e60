/*
 * Provides a single stateless event; the private constructor makes INSTANCE the only value, so
 * checks may use identity.
 */
package unnamed;

/** The entry has no link to open. */
public final class NoExternalLinksEvent extends EntriesEvent {
    public static final NoExternalLinksEvent INSTANCE = new NoExternalLinksEvent();

    private NoExternalLinksEvent() {
    }
}
