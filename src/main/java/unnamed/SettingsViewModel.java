/*
 * getState queries the store again on every call and caches nothing; settings points back to the
 * model itself.
 */
package unnamed;

/** The settings screen's view model over the conf store; settings is this model itself. */
public final class SettingsViewModel {
    public final SettingsStore store;
    public final SettingsViewModel settings = this;

    public SettingsViewModel(SettingsStore store) {
        this.store = store;
    }

    /** The stored settings. */
    public SettingsState getState() {
        return this.store.select();
    }
}
