/*
 * A stateless marker for the feed settings screen, used through the shared INSTANCE.
 */
package unnamed;

/** The feed settings screen's state until the feed is read. */
public final class InitialState {
    public static final InitialState INSTANCE = new InitialState();
}
