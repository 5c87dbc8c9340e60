/*
 * Pairs a string resource id with format arguments. Two values are equal when both the id and the
 * arguments match.
 */
package unnamed;

import java.util.List;

/** A string resource formatted with args. */
public final class ResourceText extends UiText {
    public final int resId;
    public final List args;

    public ResourceText(int resId, List args) {
        this.resId = resId;
        this.args = args;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceText && ((ResourceText) o).resId == this.resId && ((ResourceText) o).args.equals(this.args);
    }

    @Override
    public int hashCode() {
        // The hash is consistent with equals. For resId 5 and an empty list, it is 5 * 31 + 1 =
        // 156.
        return this.resId * 31 + this.args.hashCode();
    }
}
