/*
 * Callback interface; state is an untyped Object that implementers must check.
 */
package unnamed;

/**
 * Told each time the constraint state of a piece of work changes (ConstraintsMet or ConstraintsNotMet).
 */
public interface ConstraintsStateListener {
    void onConstraintsStateChanged(WorkSpec spec, Object state);
}
