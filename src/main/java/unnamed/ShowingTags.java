/*
 * State holding a tag list, with equality, hash and text all derived from that list, so two
 * instances with equal lists compare equal.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ShowingTags extends TagsState {
    public final List tags;

    public ShowingTags(List tags) {
        super();
        // A null list throws NullPointerException here. The list is stored as passed, so later
        // changes to it also change equals and hashCode.
        tags.getClass();
        this.tags = tags;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowingTags)) {
            return false;
        }
        ShowingTags showingTags = (ShowingTags) obj;
        return Intrinsics.areEqual(this.tags, showingTags.tags);
    }

    public final int hashCode() {
        return this.tags.hashCode();
    }

    public final String toString() {
        return "ShowingTags(tags=" + this.tags + ")";
    }
}
