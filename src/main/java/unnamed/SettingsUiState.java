/*
 * A plain mutable holder; all three fields start null until they are assigned.
 */
package unnamed;

/** The settings screen's state: the stored settings and the log-out row's texts. */
public final class SettingsUiState {
    public SettingsState conf;
    public String logOutTitle;
    public String logOutSubtitle;
}
