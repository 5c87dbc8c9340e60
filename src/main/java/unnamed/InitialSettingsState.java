/*
 * A stateless marker for the settings screen, shared through INSTANCE and holding no data.
 */
package unnamed;

/** The settings screen's state before the settings are read. */
public final class InitialSettingsState {
    public static final InitialSettingsState INSTANCE = new InitialSettingsState();
}
