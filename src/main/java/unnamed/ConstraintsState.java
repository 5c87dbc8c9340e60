package unnamed;

/**
 * The state the combined constraint flows report (WorkManager ConstraintsState): met, or not met
 * with a reason. The values combine collects are of this type.
 */
public interface ConstraintsState {
}
