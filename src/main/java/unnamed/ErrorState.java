/*
 * The error case of the entries load state: a string resource id plus the values to format into
 * it.
 */
package unnamed;

import java.util.List;

/** Loading failed: a string resource and its format arguments. */
public final class ErrorState extends EntriesLoadState {
    public final int messageRes;
    public final List messageArgs;

    public ErrorState(int messageRes, List messageArgs) {
        this.messageRes = messageRes;
        this.messageArgs = messageArgs;
    }
}
