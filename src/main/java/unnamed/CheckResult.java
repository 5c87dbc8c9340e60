/*
 * Immutable pair of a validity flag and a message describing what was expected and what was found.
 */
package unnamed;

/** Outcome of checking an opened database's schema. */
public final class CheckResult {
    public final boolean isValid;
    public final String expectedFoundMsg;

    public CheckResult(boolean isValid, String expectedFoundMsg) {
        this.isValid = isValid;
        this.expectedFoundMsg = expectedFoundMsg;
    }
}
