/*
 * Settings switch listener that stores the new checked state as a SettingChange, refreshes the
 * view model, updates the UI, and shows the background sync interval button only while the switch
 * is on.
 */
package unnamed;

import android.widget.CompoundButton;

import java.lang.invoke.VarHandle;

public final class ToggleCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public SettingsFragment fragment;
    public SettingsBinding binding;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsFragment settingsFragment = this.fragment;
        SettingsBinding binding = this.binding;
        compoundButton.getClass();
        SettingsStore store = settingsFragment.getViewModel().store;
        SettingChange change = new SettingChange(9);
        change.enabled = z;
        // The fence orders the enabled write before the change is handed to the store.
        VarHandle.storeStoreFence();
        store.apply(change);
        ((Refresher) settingsFragment.viewModelLazy.getValue()).refresh();
        settingsFragment.updateUiState();
        // 0 and 8 are View.VISIBLE and View.GONE.
        binding.backgroundSyncIntervalButton.setVisibility(z ? 0 : 8);
    }
}
