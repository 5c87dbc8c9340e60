/*
 * Lazy value provider for DateFragment. owner must be set and attached before invoke, since
 * requireContext throws otherwise.
 */
package unnamed;

/** DateFragment's lazies: 0 the app database, 1 the content resolver. */
public final class DateFragmentInitializer implements Initializer {
    public final int id;
    public DateFragment owner;

    public DateFragmentInitializer(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        // Any id other than 0 gives the content resolver.
        if (this.id == 0) {
            return WorkDatabaseKt.database(this.owner.requireContext());
        }
        return this.owner.requireContext().getContentResolver();
    }
}
