/*
 * Supplies FeedSettingsFragment's deferred values: kind 0 reads the feedId string from the
 * fragment arguments, and any other kind builds the settings view model on the fragment's
 * database.
 */
package unnamed;

/** FeedSettingsFragment's lazies: 0 the "feedId" argument, 1 the view model. */
public final class LazyArgument implements Initializer {
    public final int kind;
    /**
     * Must be set before invoke runs, since invoke reads from it.
     */
    public FeedSettingsFragment fragment;

    public LazyArgument(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (this.kind == 0) {
            return this.fragment.getArguments().getString("feedId");
        }
        return new FeedSettingsViewModel(WorkDatabaseKt.database(this.fragment.requireContext()));
    }
}
