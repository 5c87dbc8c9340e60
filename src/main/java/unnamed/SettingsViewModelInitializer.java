/*
 * A factory chosen by id. owner must be set before invoke, because both products take the owner's
 * context.
 */
package unnamed;

import android.content.Context;

/** Builds SettingsFragment's lazies: 0 the view model, 1 the sync Refresher. */
public final class SettingsViewModelInitializer implements Initializer {
    public final int id;
    public SettingsFragment owner;

    public SettingsViewModelInitializer(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        Context context = this.owner.requireContext();
        // Id 0 builds the view model over the conf store; every other id builds a ContextAction
        // that holds the context.
        if (this.id == 0) {
            return new SettingsViewModel(WorkDatabaseKt.database(context).conf);
        }
        // The sync scheduler: a refresh reschedules the background sync per the settings.
        ContextAction refresher = new ContextAction();
        refresher.context = context;
        return refresher;
    }
}
