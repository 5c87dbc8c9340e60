/*
 * A single shared instance. Its equality is identity, so the state flow treats setting it again as
 * no change.
 */
package unnamed;

/** The feeds tab while its list loads. */
public final class FeedsLoading extends FeedsState {
    public static final FeedsLoading INSTANCE = new FeedsLoading();

    private FeedsLoading() {
    }

    @Override
    public String toString() {
        return "FeedsLoading";
    }
}
