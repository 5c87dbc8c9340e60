/*
 * A saved-state subclass that adds no fields of its own.
 */
package unnamed;

/** The saved state of a view that saves nothing of its own (AbsSavedState.EMPTY_STATE). */
public final class SavedStateEmpty extends SavedStateBase {
    public SavedStateEmpty() {
    }
}
